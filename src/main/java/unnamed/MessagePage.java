package unnamed;

/**
 * The message page (state 9): OK sends the text to SelectionState.messageTarget; back goes to the
 * friends page.
 */
final class MessagePage extends TextBoxPage {

	MessagePage() {
		super("Сообщение", "Сообщение: " + SelectionState.messageTarget.nickname, 200);
	}

	final boolean send(String text) {
		Backend.query("message?user=" + Backend.user() + "&to=" + Backend.encode(SelectionState.messageTarget.guid)
				+ "&text=" + Backend.encode(text));
		return true;
	}

	public final void onBack() {
		Backend.controller.pendingState = 5;
	}
}
