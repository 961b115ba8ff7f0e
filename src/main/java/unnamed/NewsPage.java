/*
 * Lists the server's rows for userId and ratingKey, wrapping each row's first column into its own
 * item. The statics must be set before construction, since the constructor queries at once.
 */
package unnamed;

import java.util.Vector;

/**
 * What the server holds for userId in the rating ratingKey, a row a line; back goes to
 * returnState.
 */
final class NewsPage extends BaseScreen {
	static int returnState;
	static String userId;
	static String ratingKey;
	private PagedList menu;

	NewsPage() {
		this.title = "Новости";
		this.softKeyMode = 2;
		Vector rows = Backend.query("news?user=" + Backend.encode(userId) + "&key=" + Backend.encode(ratingKey));
		this.menu = new PagedList();
		this.menu.setWidth(contentWidth);
		this.menu.scrollable = true;
		this.menu.setBounds(left, top, width, height);
		for (int i = 0; i < rows.size(); i++) {
			TextAreaListItem listItem = new TextAreaListItem();
			listItem.width = this.menu.innerWidth;
			ListModel model = new ListModel();
			model.indent = 5;
			model.padding = 5;
			listItem.setModel(model);
			ListLayout.appendText(model, ((String[]) rows.elementAt(i))[0], listItem.width - 20, 0);
			listItem.setModel(model);
			this.menu.addItem(listItem);
			listItem.setModel(model);
		}
		// An empty answer still shows one row, the kind 2 empty item; a content width of 200 gives
		// it padding 5.
		if (rows.size() == 0) {
			this.menu.addItem(ListLayout.createEmptyItem(this.menu.innerWidth, (byte) (contentWidth / 40)));
		}
		this.addComponent(this.menu);
		this.menu.active = true;
	}

	public final void enter() {
		super.enter();
		this.menu.focus();
	}

	/**
	 * Goes back to whichever state the caller stored before opening the page.
	 */
	public final void onBack() {
		Backend.controller.pendingState = returnState;
	}
}
