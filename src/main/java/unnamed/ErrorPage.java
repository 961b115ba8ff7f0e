/*
 * Wraps the message into one text row inside a list that fills the content area.
 */
package unnamed;

/**
 * Shows the message that Backend.showError was given; back goes to the main page.
 */
final class ErrorPage extends BaseScreen {
	static String message;

	ErrorPage() {
		this.title = "Ошибка";
		this.softKeyMode = 2;
		PagedList text = new PagedList();
		text.setWidth(contentWidth);
		text.setBounds(left, top, width, height);
		TextAreaListItem item = new TextAreaListItem();
		item.kind = 2;
		item.width = text.innerWidth;
		ListModel model = new ListModel();
		model.indent = 5;
		model.padding = 5;
		item.setModel(model);
		// The message must already be set, and the text wraps at the item's width minus 20 pixels.
		ListLayout.appendText(model, message, item.width - 20, 0);
		item.setModel(model);
		text.addItem(item);
		item.setModel(model);
		this.addComponent(text);
	}

	public final void onBack() {
		Backend.controller.pendingState = 0;
	}
}
