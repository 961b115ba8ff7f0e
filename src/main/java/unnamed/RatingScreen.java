/*
 * Lets the user walk a category tree held in the static ratings vector. Each category names its
 * parent by parentId, and top-level categories use "-1". Selecting a category with children
 * rebuilds the menu in place with those children. Selecting a leaf sets statics for the next
 * screen and requests a state change. If ratings is still null after loading, no menu is built and
 * enter skips focusing.
 */
package unnamed;

import java.util.Vector;

public final class RatingScreen extends BaseScreen {
	private PagedList menu;
	
	public static Vector ratings;

	private Vector filteredRatings;

	public RatingScreen() {
		this.title = "Рейтинг";
		this.softKeyMode = 2;
		// Loading is tried a second time if the first attempt throws, and a second failure is only
		// printed.
		try {
			Backend.loadRatings();
		} catch (Exception ex) {
			try {
				Backend.loadRatings();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		if (ratings != null) {
			this.filteredRatings = RatingScreen.filterRatings("-1");
		}
		if (ratings != null) {
			this.buildMenu();
			this.addComponent(this.menu);
			this.menu.active = true;
			this.menu.setSelection(0);
		}
	}

	private void buildMenu() {
		this.menu = new PagedList();
		this.menu.setWidth(contentWidth);
		this.menu.scrollable = false;
		this.menu.setBounds(left, top, width, height);
		int count = this.filteredRatings.size();
		for (int i = 0; i < count; ++i) {
			RatingCategory category = (RatingCategory) this.filteredRatings
					.elementAt(i);
			TextAreaListItem listItem = new TextAreaListItem();
			listItem.width = this.menu.innerWidth;
			ListModel model = new ListModel();
			model.indent = 10;
			model.padding = (byte) (contentWidth / 40);
			model.spacingY = 3;
			model.spacingX = 3;
			model.font = AppFonts.listFont;
			model.drawBorder = false;
			listItem.setModel(model);
			ListItem label = model.addText(category.name, 0x59A9DE);
			label.font = AppFonts.listFont;
			// Making the label selectable is what lets onAction see model.selectedIndex 0 for a
			// chosen row.
			model.selectableItems.addElement(model.items
					.lastElement());
			listItem.setModel(model);
			this.menu.addItem(listItem);
			listItem.setModel(model);
		}
	}

	/**
	 * A linear scan that keeps the original order. It returns an empty vector when nothing
	 * matches, and onAction treats that as a leaf.
	 */
	private static Vector filterRatings(String parentId) {
		Vector vector = new Vector();
		int count = ratings.size();
		for (int i = 0; i < count; ++i) {
			RatingCategory category;
			if (!(category = (RatingCategory) ratings.elementAt(i)).parentId
					.equals(parentId))
				continue;
			vector.addElement(category);
		}
		return vector;
	}

	public final void enter() {
		super.enter();
		if (ratings == null) {
			return;
		}
		this.menu.focus();
	}

	public final void onAction(Object object, int code) {
		super.onAction(object, code);
		if (object == this.menu) {
			ListItem selected = this.menu.getSelectedItem();
			if (selected instanceof TextAreaListItem
					&& ((TextAreaListItem) selected).model.selectedIndex == 0) {
				// The menu index maps straight into filteredRatings because buildMenu adds one
				// item per category, in order.
				RatingCategory category = (RatingCategory) this.filteredRatings
						.elementAt(this.menu.selectedIndex);
				Vector vector = RatingScreen.filterRatings(category.id);
				// No children means a leaf. Id "0" goes to state 12, and any other leaf goes to
				// state 11. The statics are set before pendingState changes.
				if (vector.size() == 0) {
					if (category.id.equals("0")) {
						AboutPage.categoryName = category.name;
						AboutPage.listData = null;
						AboutPage.categoryId = category.id;
						Backend.controller.pendingState = 12;
						return;
					}
					RankPageScreen.ratingKey = category.id;
					RankPageScreen.ratingSubKey = category.code;
					RankPageScreen.title = category.name;
					Backend.controller.pendingState = 11;
					return;
				}
				// Drilling down replaces filteredRatings, and onBack leaves the screen rather than
				// returning to the parent level.
				this.filteredRatings = vector;
				this.components.removeElement(this.menu);
				this.buildMenu();
				this.menu.active = true;
				this.menu.resetSelection();
				this.addComponent(this.menu);
			}
		}
	}

	public final void onBack() {
		Backend.controller.pendingState = 0;
	}
}
