package unnamed;

final class RequestPageLoader extends Thread {

	private FriendsMenu menu;

	RequestPageLoader(FriendsMenu menu) {
		this.menu = menu;
	}

	/**
	 * Loads the requests tab's page in place of the shown list. The new list keeps the old
	 * request list's focus (none on the first visit). It hides the indicator that
	 * reloadRequestPage showed.
	 */
	public final void run() {
		FriendsMenu.initRequestPaging(menu);
		boolean active = menu.requestList != null && menu.requestList.active;
		menu.components.removeElement(menu.friendList);
		menu.components.removeElement(menu.requestList);
		menu.buildRequestList();
		menu.addComponent(menu.requestList);
		menu.requestList.active = active;
		menu.requestList.focus();
		Backend.hideLoading();
	}
}
