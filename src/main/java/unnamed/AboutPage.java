package unnamed;

import java.util.Vector;

/**
 * The about category (state 12): the list of the category's items; fire on an item shows its
 * detail, back from the detail reloads the list, and back from the list goes to the ratings.
 */
final class AboutPage extends BaseScreen {
	static String categoryName;
	static String categoryId;
	/** The category's items, rows id|name. */
	static Vector listData;
	/** The selected item's text lines. */
	Vector detailData;
	PagedList listMenu;
	PagedList detailMenu;

	AboutPage() {
		this.title = categoryName;
		this.softKeyMode = 2;
		loadList();
		buildListMenu(this);
		this.addComponent(this.listMenu);
		this.listMenu.active = true;
		this.listMenu.setSelection(0);
	}

	static void loadList() {
		listData = Backend.query("list?cat=" + Backend.encode(categoryId));
	}

	/** Loads the detail of the item selected in the list. */
	static void loadDetail(AboutPage page) {
		String[] item = (String[]) listData.elementAt(page.listMenu.selectedIndex);
		Vector rows = Backend.query("detail?cat=" + Backend.encode(categoryId) + "&id=" + Backend.encode(item[0]));
		page.detailData = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			page.detailData.addElement(((String[]) rows.elementAt(i))[0]);
		}
	}

	static void buildListMenu(AboutPage page) {
		page.listMenu = new PagedList();
		page.listMenu.setWidth(page.contentWidth);
		page.listMenu.scrollable = false;
		page.listMenu.setBounds(page.left, page.top, page.width, page.height);
		for (int i = 0; i < listData.size(); i++) {
			TextAreaListItem listItem = new TextAreaListItem();
			listItem.width = page.listMenu.innerWidth;
			ListModel model = new ListModel();
			model.indent = 10;
			model.padding = (byte) (page.contentWidth / 40);
			model.spacingY = 3;
			model.font = AppFonts.listFont;
			listItem.setModel(model);
			// the name is the row's only selectable item
			model.selectableItems.addElement(model.addText(((String[]) listData.elementAt(i))[1], 0x59A9DE));
			listItem.setModel(model);
			page.listMenu.addItem(listItem);
			listItem.setModel(model);
		}
		if (listData.size() == 0) {
			page.listMenu.addItem(ListLayout.createEmptyItem(page.listMenu.innerWidth, (byte) (page.contentWidth / 40)));
		}
	}

	/** The detail text as one row. */
	static void buildDetailMenu(AboutPage page) {
		page.detailMenu = new PagedList();
		page.detailMenu.setWidth(page.contentWidth);
		page.detailMenu.setBounds(page.left, page.top, page.width, page.height);
		TextAreaListItem listItem = new TextAreaListItem();
		listItem.kind = 2;
		listItem.width = page.detailMenu.innerWidth;
		ListModel model = new ListModel();
		model.indent = 5;
		model.padding = 5;
		listItem.setModel(model);
		for (int i = 0; i < page.detailData.size(); i++) {
			ListLayout.appendText(model, (String) page.detailData.elementAt(i), listItem.width - 20, 0);
		}
		listItem.setModel(model);
		page.detailMenu.addItem(listItem);
		listItem.setModel(model);
	}

	public final void enter() {
		super.enter();
		this.listMenu.focus();
	}

	public final void onAction(Object object, int code) {
		super.onAction(object, code);
		if (object == this.listMenu && this.listMenu.getSelectedItem().kind == 0) {
			Backend.showLoading();
			new ResetThread(this).start();
		}
	}

	/** From the detail back to the list; from the list back to the ratings. */
	public final void onBack() {
		if (this.components.contains(this.detailMenu)) {
			Backend.showLoading();
			new RestoreThread(this).start();
			return;
		}
		Backend.controller.pendingState = 1;
	}
}
