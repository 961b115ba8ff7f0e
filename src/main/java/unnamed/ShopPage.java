/*
 * Queries the shop once while constructing and shows each row's name, followed on the same line by
 * its price. A fire buys the selected row by its id and writes the outcome to the status line
 * below the list.
 */
package unnamed;

import java.util.Vector;

/**
 * The shop's items with their prices. Fire buys the selected one through the billing server and
 * the line under the list says whether the purchase was made.
 */
final class ShopPage extends BaseScreen {
	private PagedList menu;
	/** Rows id|name|price. */
	private Vector items;
	/** The answer to the last purchase. */
	ListItem status;

	ShopPage() {
		this.title = "Магазин";
		this.softKeyMode = 2;
		this.items = Backend.query("shop");
		this.menu = new PagedList();
		this.menu.setWidth(contentWidth);
		this.menu.scrollable = true;
		// Forty pixels are kept below the list, and the status line sits 30 px above the page
		// bottom.
		this.menu.setBounds(left, top, width, height - 40);
		for (int i = 0; i < this.items.size(); i++) {
			String[] row = (String[]) this.items.elementAt(i);
			TextAreaListItem item = new TextAreaListItem();
			item.width = this.menu.innerWidth;
			ListModel model = new ListModel();
			model.indent = 10;
			model.padding = (byte) (contentWidth / 40);
			model.spacingX = 6;
			model.font = AppFonts.listFont;
			item.setModel(model);
			// The name is the row's only selectable item, so left/right keep the selection at 0
			// and a tap fires only when it hits the name.
			model.selectableItems.addElement(model.addText(row[1], 0x59A9DE));
			// Goes after the name at last.x + last.width + spacingX: a 60 px name at x 10 puts the
			// price at 76.
			model.addItemInline("Цена: " + row[2], 0);
			item.setModel(model);
			this.menu.addItem(item);
			item.setModel(model);
		}
		this.addComponent(this.menu);
		this.menu.active = true;
		this.status = new ListItem(0, "", AppFonts.defaultFont);
		this.status.x = left + 6;
		this.status.y = top + height - 30;
		this.addComponent(this.status);
	}

	public final void enter() {
		super.enter();
		this.menu.focus();
	}

	public final void onAction(Object sender, int code) {
		if (sender == this.menu) {
			// Rows were added in query order, so the list index also indexes items; an empty list
			// never fires.
			String[] row = (String[]) this.items.elementAt(this.menu.selectedIndex);
			// Only the first column of the first answer row is read, and just "paid" counts as a
			// purchase.
			String answer = ((String[]) Backend.query("buy?user=" + Backend.user() + "&id=" + Backend.encode(row[0])).elementAt(0))[0];
			this.status.text = "paid".equals(answer) ? "Покупка совершена: " + row[1] : "Покупка не совершена";
		}
	}

	public final void onBack() {
		Backend.controller.pendingState = 0;
	}
}
