package unnamed;

/**
 * Asks for a nickname: OK registers it on the server and it becomes the current user; back goes
 * to the main page.
 */
final class RegisterPage extends TextBoxPage {

	RegisterPage() {
		super("Регистрация", "Ваш ник", 20);
	}

	final boolean send(String name) {
		Backend.currentUser = (FriendInfo) Backend.toFriends(Backend.query("register?name=" + Backend.encode(name))).elementAt(0);
		return true;
	}

	public final void onBack() {
		Backend.controller.pendingState = 0;
	}
}
