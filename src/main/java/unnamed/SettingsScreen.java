/*
 * Lists settings from Backend as rows, each a label with Да and Нет choices, where only the choice
 * that differs from the stored value can be picked. Picking it saves the new value at once. A
 * ChoiceUpdateThread then reloads the settings and rebuilds the menu in the background while the
 * loading indicator shows.
 */
package unnamed;

import java.util.Vector;

public final class SettingsScreen extends BaseScreen {
	PagedList menu;

	Vector items;

	private Setting selectedItem = null;

	private ListModel itemView;
	
	/**
	 * Captured from top when the screen is built. buildMenu subtracts it from height + 25 to get
	 * the list height.
	 */
	private int scrollOffset = top;

	public SettingsScreen() {
		this.title = "Настройки";
		this.softKeyMode = 2;
		this.items = Backend.loadSettings();
		this.buildMenu();
		this.addComponent(this.menu);
		this.menu.active = true;
		this.menu.resetSelection();
	}

	void buildMenu() {
		this.menu = new PagedList();
		this.menu.setWidth(contentWidth);
		this.menu.scrollable = true;
		this.menu.setBounds(left, top, width, height + 25
				- this.scrollOffset);
		for (int i = 0; i < this.items.size(); ++i) {
			Setting setting = (Setting) this.items
					.elementAt(i);
			TextAreaListItem listItem = new TextAreaListItem();
			listItem.width = this.menu.innerWidth;
			listItem.offsetY = top;
			listItem.font = AppFonts.defaultFont;
			this.itemView = new ListModel();
			itemView.indent = 2;
			itemView.padding = (byte) (contentWidth / 60);
			itemView.spacingY = 2;
			itemView.spacingX = 2;
			itemView.font = AppFonts.defaultFont;
			itemView.drawBorder = false;
			itemView.active = false;
			itemView.setSelection(0);
			// The label wraps to the row width less the indent, the padding and both margins.
			ListLayout.appendText(itemView, setting.label,
					listItem.width - itemView.indent
							- itemView.padding - listItem.marginLeft - listItem.marginRight,
					0);
			ListItem row_Yes = new ListItem(0x59A9DE, "Да",
					AppFonts.defaultFont);
			row_Yes.x = itemView.indent;
			itemView.addItem(row_Yes);
			ListItem row_No = new ListItem(0x59A9DE, "Нет",
					AppFonts.defaultFont);
			// Нет goes on the same line as Да and is moved 20 pixels further right.
			itemView.addItemInline(row_No);
			row_No.x += 20;
			// only the option other than the current value is selectable; the current one is greyed out
			if (setting.value.equals("1")) {
				itemView.selectableItems.addElement(row_No);
				row_Yes.color = 0xADADAD;
			} else if (setting.value.equals("0")) {
				itemView.selectableItems.addElement(row_Yes);
				row_No.color = 0xADADAD;
			}
			// A value other than "1" or "0" leaves neither choice selectable.
			listItem.setModel(itemView);
			this.menu.addItem(listItem);
		}
	}

	private void saveAndReload() {
		Backend.showLoading();
		new ChoiceUpdateThread(this).start();
	}

	public final void enter() {
		super.enter();
		if (this.menu.active) {
			this.menu.focus();
		}
	}

	public final void onAction(Object option, int code) {
		super.onAction(option, code);
		if (option == this.menu) {
			TextAreaListItem selected = (TextAreaListItem) this.menu
					.getSelectedItem();
			// The setting index equals the menu index because buildMenu adds exactly one row per
			// setting, in order.
			this.selectedItem = (Setting) this.items
					.elementAt(this.menu.selectedIndex);
			if (selected.model.selectedIndex == -1) {
				return;
			}
			ListItem choice = (ListItem) selected.model.selectableItems
					.elementAt(selected.model.selectedIndex);
			if ("Да".equals(choice.text)) {
				// The save runs on the calling thread before the reload starts.
				Backend.saveSetting(this.selectedItem.key, "1");
				this.saveAndReload();
			} else if ("Нет".equals(choice.text)) {
				Backend.saveSetting(this.selectedItem.key, "0");
				this.saveAndReload();
			}
		}
	}

	public final void onBack() {
		Backend.controller.pendingState = 0;
	}
}
