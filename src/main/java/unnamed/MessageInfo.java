/*
 * Plain data holder for one message: id, content, type, read flag and nickname.
 */
package unnamed;

public final class MessageInfo {

	public String id = "";
	public String content = "";
	public int type;
	public boolean read;
	/** 称呼 */
	public String nickname = "";
	

	public MessageInfo() {
	}

}
