package unnamed;

final class ConfirmIgnoreDialog extends ConfirmDeleteDialog {
	ConfirmIgnoreDialog(FriendsMenu menu) {
		super(menu);
	}

	/** Yes: rejects the selected request and reloads the requests tab. */
	final void confirm() {
		FriendsMenu.rejectRequest(menu, FriendsMenu.selectedFriend);
	}
}
