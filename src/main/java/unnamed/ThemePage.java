/*
 * Builds a scrollable list of the themes the server returns for the current user, one row per
 * theme, with a grey "(выбрана)" tag after the one marked chosen. Firing on the list uses the
 * selected index to look up the theme's id in the same rows vector, which only works because rows
 * are added in vector order.
 */
package unnamed;

import java.util.Vector;

/**
 * The themes from the server, the chosen one marked. Fire on a theme saves it as the "theme"
 * setting and ThemeLoader rebuilds the page.
 */
final class ThemePage extends BaseScreen {
	PagedList menu;
	/** Rows id|name|chosen. */
	private Vector themes;

	ThemePage() {
		this.title = "Темы";
		this.softKeyMode = 2;
		this.themes = Backend.query("themes?user=" + Backend.user());
		this.menu = new PagedList();
		this.menu.setWidth(contentWidth);
		this.menu.scrollable = true;
		this.menu.setBounds(left, top, width, height);
		for (int i = 0; i < this.themes.size(); i++) {
			String[] theme = (String[]) this.themes.elementAt(i);
			TextAreaListItem item = new TextAreaListItem();
			item.width = this.menu.innerWidth;
			ListModel model = new ListModel();
			model.indent = 10;
			model.padding = (byte) (contentWidth / 40);
			model.spacingX = 6;
			model.font = AppFonts.listFont;
			item.setModel(model);
			model.selectableItems.addElement(model.addText(theme[1], 0x59A9DE));
			// The chosen flag arrives as a string, so only the exact value "1" adds the tag.
			if ("1".equals(theme[2])) {
				model.addItemInline("(выбрана)", 0xADADAD);
			}
			item.setModel(model);
			this.menu.addItem(item);
			item.setModel(model);
		}
		this.addComponent(this.menu);
		this.menu.active = true;
	}

	public final void enter() {
		super.enter();
		this.menu.focus();
	}

	public final void onAction(Object sender, int code) {
		if (sender == this.menu) {
			// selectedIndex is used directly as a row index because the constructor adds exactly
			// one list item per theme row.
			String[] theme = (String[]) this.themes.elementAt(this.menu.selectedIndex);
			Backend.saveSetting("theme", theme[0]);
			Backend.showLoading();
			new ThemeLoader(Config.backend).start();
		}
	}

	/**
	 * Back requests controller state 0, which the tests reach as the main page.
	 */
	public final void onBack() {
		Backend.controller.pendingState = 0;
	}
}
