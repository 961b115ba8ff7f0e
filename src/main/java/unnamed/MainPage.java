/*
 * Builds the section menu as plain rows; a fire on the menu turns the selected row into a pending
 * state through STATES.
 */
package unnamed;

/**
 * The start page: the section menu. Fire on a section switches to its state.
 */
final class MainPage extends BaseScreen {
	private static final String[] SECTIONS = {"Рейтинг", "Друзья", "Настройки", "Темы", "Магазин", "Помощь", "Регистрация"};
	/**
	 * Parallel to SECTIONS by index: row 5, the help section, gives state 3.
	 */
	private static final int[] STATES = {1, 5, 8, 7, 6, 3, 2};
	private PagedList menu;

	MainPage() {
		this.title = "Главная";
		this.menu = new PagedList();
		this.menu.setWidth(contentWidth);
		this.menu.setBounds(left, top, width, height);
		for (int i = 0; i < SECTIONS.length; i++) {
			ListItem item = new ListItem(0, SECTIONS[i], AppFonts.listFont);
			// Six more pixels on top of the font height plus 4 from the ListItem constructor.
			item.height += 6;
			this.menu.addItem(item);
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
			Backend.controller.pendingState = STATES[this.menu.selectedIndex];
		}
	}
}
