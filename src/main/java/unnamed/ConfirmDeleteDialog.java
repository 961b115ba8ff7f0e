package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The confirm box drawn over the friends page while it is Backend.dialogs[1]: the left soft key
 * (-6) says yes, the right one (-7) no; both close it.
 */
class ConfirmDeleteDialog extends BaseScreen {
	FriendsMenu menu;
	private String message = "";

	ConfirmDeleteDialog(FriendsMenu menu) {
		this.menu = menu;
	}

	void setMessage(String message) {
		this.message = message;
	}

	public void update() {
		if (Config.keyCode == -6) {
			Backend.dialogs[1] = null;
			confirm();
		} else if (Config.keyCode == -7) {
			Backend.dialogs[1] = null;
		}
	}

	/** Yes: ends the friendship with the selected friend and reloads the friends tab. */
	void confirm() {
		Backend.query("delete?user=" + Backend.user() + "&id=" + Backend.encode(FriendsMenu.selectedFriend.guid));
		Backend.showLoading();
		new FriendPageLoader(menu).start();
	}

	public void paint(Graphics g) {
		g.setColor(0x3C83);
		g.fillRect(20, 125, 200, 60);
		g.setColor(0xFFFFFF);
		g.fillRect(22, 127, 196, 56);
		g.setColor(0);
		g.setFont(AppFonts.defaultFont);
		ListLayout.drawCenteredString(g, message, 120, 155);
		drawBottomBar(g);
		g.setColor(0xFFFFFF);
		g.setFont(AppFonts.buttonFont);
		g.drawString("Да", 4, 317, Graphics.LEFT | Graphics.BOTTOM);
		g.drawString("Нет", 236, 317, Graphics.RIGHT | Graphics.BOTTOM);
	}
}
