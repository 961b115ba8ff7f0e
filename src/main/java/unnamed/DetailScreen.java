/*
 * Builds one text row from the static friend, which must be set before construction. The row holds
 * the nickname, status, level and id as separate lines.
 */
package unnamed;

/**
 * A friend's page: friend's fields under title; back goes to the friends page.
 */
final class DetailScreen extends BaseScreen {
	static FriendInfo friend;
	static String title;

	DetailScreen() {
		// The static title field hides the inherited one, so super is needed to set the page's
		// title.
		super.title = title;
		this.softKeyMode = 2;
		PagedList text = new PagedList();
		text.setWidth(contentWidth);
		text.setBounds(left, top, width, height);
		TextAreaListItem item = new TextAreaListItem();
		item.width = text.innerWidth;
		ListModel model = new ListModel();
		model.indent = 5;
		model.padding = 5;
		model.spacingY = 2;
		item.setModel(model);
		model.addText(friend.nickname, 0);
		model.addText(friend.statusName, 0);
		model.addText(friend.level, 0);
		model.addText("ID: " + friend.guid, 0);
		item.setModel(model);
		text.addItem(item);
		item.setModel(model);
		this.addComponent(text);
	}

	public final void onBack() {
		// State 5 is the friends page.
		Backend.controller.pendingState = 5;
	}
}
