package unnamed;

/**
 * Add a contact by id: OK files a friend request to that user; back goes to the friends page.
 * An unknown id shows the server's error.
 */
final class FriendsPage extends TextBoxPage {

	FriendsPage() {
		super("Добавить контакт", "Добавить контакт (ID)", 32);
	}

	final boolean send(String id) {
		String[] answer = (String[]) Backend.query("invite?user=" + Backend.user() + "&id=" + Backend.encode(id)).elementAt(0);
		if (answer[0].equals("error")) {
			Backend.showError(answer[1]);
			return false;
		}
		return true;
	}

	public final void onBack() {
		Backend.controller.pendingState = 5;
	}
}
