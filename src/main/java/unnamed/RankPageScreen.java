/*
 * Shows one page of a ranking. The constructor fetches the page synchronously using the static
 * ratingKey, ratingSubKey and title, so these must be set before it is built. It then builds a
 * PagedList of entries followed by a pager. Choosing an entry's challenge button stores that
 * player in NewsPage statics and requests state 32. Choosing a pager button steps currentPage and
 * reloads on a RankPageThread, which calls loadEntries and buildPage again. onBack requests state
 * 1.
 */
package unnamed;

import java.util.Vector;

public final class RankPageScreen extends BaseScreen {
	public PagedList pageMenu;

	private int currentPage;

	private int pageSize;

	private Vector rankEntries;

	private int pageCount;

	private int lastPage;

	public static String ratingKey;

	public static String ratingSubKey;

	public static String title;
	
	public RankPageScreen() {
		super();
		this.currentPage = 1;
		this.pageSize = 10;
		System.out.println("CM_Rank_Single_Page");
		this.softKeyMode = 2;
		super.title = title;
		this.loadEntries();
		this.buildPage();
		this.addComponent(this.pageMenu);
		this.pageMenu.active = true;
		this.pageMenu.setSelection(0);
	}

	/**
	 * Builds a new list on each call, so callers must remove the old one from components first.
	 * Entries keep the order of rankEntries and the pager goes last, so list index i matches
	 * rankEntries index i.
	 */
	void buildPage() {
		this.pageMenu = new PagedList();
		this.pageMenu.setWidth(width);
		this.pageMenu.scrollable = true;
		this.pageMenu.setBounds(left, top, width, height);
		int count = this.rankEntries.size();
		for (int i = 0; i < count; ++i) {
			RankEntry entry = (RankEntry) this.rankEntries
					.elementAt(i);
			TextAreaListItem listItem = new TextAreaListItem();
			listItem.width = this.pageMenu.innerWidth;
			ListModel model = new ListModel();
			model.padding = 5;
			model.spacingY = 2;
			model.spacingX = 2;
			model.font = AppFonts.defaultFont;
			model.drawBorder = false;
			listItem.setModel(model);
			if (entry.name == null
					|| entry.name.length() == 0) {
				entry.name = "Посетителей";
			}
			model.addText(String.valueOf(entry.position) + ". " + entry.name, 0);
			System.out.println(entry.info);
			model.addWrappedText(
					ListLayout
							.formatText(entry.info),
					0);
			model.addText("Оценка:" + entry.score, 0);
			// other players' entries get a challenge button
			if (!entry.userId.equals(Backend.currentUser.guid)) {
				model.addButton("Вызов", 0x59A9DE);
				// Registering the button makes it selection index 0, which onAction requires
				// before it opens the challenge.
				model.selectableItems.addElement(model.items
						.lastElement());
			}
			model.active = false;
			model.setSelection(0);
			listItem.setModel(model);
			this.pageMenu.addItem(listItem);
			listItem.setModel(model);
		}
		// An empty page shows a placeholder item instead of a pager.
		if (this.rankEntries.size() == 0) {
			this.pageMenu.addItem(ListLayout.createEmptyItem(this.pageMenu.innerWidth, (byte) (contentWidth / 40)));
		} else {
			ListLayout.addPager(this.pageMenu, contentWidth,
					this.pageCount, this.lastPage);
		}
	}

	/**
	 * Shows the loading indicator, which the worker thread hides when it finishes.
	 */
	private void reloadPage() {
		Backend.showLoading();
		new RankPageThread(this).start();
	}

	void loadEntries() {
		this.rankEntries = Backend.loadRankPage(ratingKey,
				ratingSubKey, this.currentPage, this.pageSize);
		this.pageCount = Backend.lastTotal;
		this.lastPage = Backend.lastPage;
		// The next previous/next step counts from Backend.lastPage, not from the page that was
		// requested.
		this.currentPage = this.lastPage;
	}

	public final void enter() {
		super.enter();
		this.pageMenu.active = true;
		this.pageMenu.focus();
	}

	public final void onAction(Object object, int code) {
		super.onAction(object, code);
		if (object == this.pageMenu) {
			TextAreaListItem pagerItem;
			ListItem selected = this.pageMenu.getSelectedItem();
			switch (selected.kind) {
				default: {
					break;
				}
				case 0: {
					TextAreaListItem entryItem;
					// Entries for the current user have no selectable button, so they are ignored
					// here.
					if (((entryItem = (TextAreaListItem) this.pageMenu
							.getSelectedItem()).model.selectableItems.size() == 0)
							|| entryItem.model.selectedIndex != 0)
						break;
					RankEntry entry = (RankEntry) this.rankEntries
							.elementAt(this.pageMenu.selectedIndex);
					NewsPage.returnState = 11;
					NewsPage.userId = entry.userId;
					NewsPage.ratingKey = RankPageScreen.ratingKey;
					Backend.controller.pendingState = 32;
					break;
				}
				case 1: {
					if (!(selected instanceof TextAreaListItem))
						break;
					// The pager button's text decides the direction: the previous-page label steps
					// back and any other label steps forward. currentPage is not clamped here, and
					// loadEntries then adopts Backend.lastPage.
					if (((ListItem) (pagerItem = (TextAreaListItem) selected)
							.model.selectableItems
							.elementAt(pagerItem.model.selectedIndex)).text
							.equals("Предыдущая страница")) {
						--this.currentPage;
						this.reloadPage();
						break;
					}
					++this.currentPage;
					this.reloadPage();
				}
			}
		}
	}

	public final void pause() {
		super.pause();
	}

	public final void leave() {
		super.leave();
	}

	public final void onBack() {
		Backend.controller.pendingState = 1;
	}
}
