/*
 * Shows the fixed help paragraphs as a scrollable list, one TextAreaListItem per paragraph holding
 * its wrapped lines. enter focuses the list, and back sets pending state 0.
 */
package unnamed;

/**
 * The help text, a paragraph a row, wrapped to the list's width; up/down scroll it.
 */
final class HelpPage extends BaseScreen {
	private static final String[] TEXT = {
		"Вверх и вниз выбирают строку,\nцентральная клавиша\nоткрывает раздел, правая\nсофт-клавиша - назад.",
		"Рейтинг: таблицы лучших\nрезультатов по разделам.\nИз таблицы можно вызвать\nдругого игрока.",
		"Друзья: друзья и заявки.\nДругу можно написать,\nпосмотреть его данные или\nудалить его; заявку можно\nпринять или отклонить.",
		"Настройки: влево и вправо\nвыбирают Да или Нет,\nцентральная клавиша\nсохраняет выбор.",
		"Темы: выбранная тема\nотмечена, центральная\nклавиша выбирает другую.",
		"Магазин: товары и цены;\nцентральная клавиша\nпокупает товар.",
		"Регистрация: введите ник,\nи он станет вашим именем.",
	};
	PagedList text;

	HelpPage() {
		this.title = "Помощь";
		this.softKeyMode = 2;
		this.text = new PagedList();
		// setWidth fixes innerWidth at contentWidth - 6 before setBounds overwrites width, so the
		// rows follow contentWidth.
		this.text.setWidth(contentWidth);
		this.text.scrollable = true;
		this.text.setBounds(left, top, width, height);
		for (int i = 0; i < TEXT.length; i++) {
			TextAreaListItem item = new TextAreaListItem();
			item.width = this.text.innerWidth;
			ListModel model = new ListModel();
			model.indent = 5;
			model.padding = 5;
			model.font = AppFonts.listFont;
			item.setModel(model);
			// Breaks at '\n' and wraps 20 px narrower than the row: a content width of 230 gives
			// 224-wide rows wrapped at 204.
			ListLayout.appendText(model, TEXT[i], item.width - 20, 0);
			item.setModel(model);
			this.text.addItem(item);
			item.setModel(model);
		}
		this.addComponent(this.text);
		// Must be set before enter, since focus's refresh activates the selected row's model only
		// while the list is active.
		this.text.active = true;
	}

	public final void enter() {
		super.enter();
		this.text.focus();
	}

	public final void onBack() {
		Backend.controller.pendingState = 0;
	}
}
