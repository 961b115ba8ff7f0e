package unnamed;

final class FriendPageLoader extends Thread {

	private FriendsMenu menu;

	FriendPageLoader(FriendsMenu menu) {
		this.menu = menu;
	}

	/**
	 * Reloads the friends tab's page. The new list keeps the old one's focus. It hides the
	 * indicator that reloadFriendPage showed.
	 */
	public final void run() {
		FriendsMenu.initFriendPaging(menu);
		boolean active = menu.friendList.active;
		menu.components.removeElement(menu.friendList);
		menu.buildFriendList();
		menu.addComponent(menu.friendList);
		menu.friendList.active = active;
		menu.friendList.focus();
		Backend.hideLoading();
	}
}
