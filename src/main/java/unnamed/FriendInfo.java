package unnamed;

/**
 * Plain data holder. gender, statusName and level start as empty strings.
 */
public final class FriendInfo {
	/** GUID */
	public String guid;
	/** 性别 */
	public String gender = "";
	/** 状态的颜色 */
	public int statusColor;
	/** 称呼 */
	public String nickname;
	/**状态名称*/
	public String statusName = "";
	/** 等级 */
	public String level = "";
	/** 第一行信息 */
	public String firstLine;
	public FriendInfo(){
		
	}

}
