/*
 * Opens screens either by writing a state number into pendingState or by pressing keys, and next
 * waits for a different page of the wanted type with no loading in progress, then one frame.
 * list() takes the page's last component as its list, and row() joins a row's texts, each followed
 * by '/'. Static fields such as RankPageScreen.ratingKey, NewsPage.userId and AboutPage.categoryId
 * are set before the state switch that opens their page. Every test opens its own starting page
 * instead of relying on where the previous one ended.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** Ratings (1), rank pages (11), the news page (32) and the about category (12), against the stand-in. */
public class RatingsTest {
	static final int UP = -1, DOWN = -2, FIRE = -5, BACK = -7;

	@BeforeClass
	public static void boot() {
		Emulator.startServer();
		Emulator.boot("unnamed.MainMidlet");
		Emulator.waitFor("main page", () -> Backend.controller != null && page() instanceof MainPage, 10000);
	}

	static BaseScreen page() {
		return ((ScreenManager) Backend.controller).page;
	}

	/**
	 * Taking the last component relies on the list being added after any other components of the
	 * page.
	 */
	static PagedList list() {
		return (PagedList) page().components.lastElement();
	}

	/** The texts of row i, each followed by '/'. */
	static String row(int i) {
		ListModel model = ((TextAreaListItem) list().items.elementAt(i)).model;
		StringBuffer s = new StringBuffer();
		for (int j = 0; j < model.items.size(); j++) {
			s.append(((ListItem) model.items.elementAt(j)).text).append('/');
		}
		return s.toString();
	}

	static void frames(int n) {
		int f = GameScreen3.frameCounter;
		// The frame counter must pass its start plus n, so frames(1) waits for at least two
		// increments and for loading to end.
		Emulator.waitFor("frames", () -> GameScreen3.frameCounter > f + n && !Backend.loading, 10000);
	}

	static void key(int code) {
		eb.MyMidlet.instance.gameCanvas.keyPressed(code);
		frames(1);
	}

	/** Waits for a new page of the type after a state switch or a key. */
	static BaseScreen next(Class type, BaseScreen old) {
		Emulator.waitFor(type.getSimpleName(), () -> page() != old && type.isInstance(page()) && !Backend.loading, 10000);
		frames(1);
		return page();
	}

	static BaseScreen open(int state, Class type) {
		BaseScreen old = page();
		Backend.controller.pendingState = state;
		return next(type, old);
	}

	static BaseScreen press(int code, Class type) {
		BaseScreen old = page();
		eb.MyMidlet.instance.gameCanvas.keyPressed(code);
		return next(type, old);
	}

	/**
	 * The rank page for key 11, subkey "track" and title "Трасса" is set up statically, then state
	 * 11 opens it.
	 */
	static void openTrack() {
		RankPageScreen.ratingKey = "11";
		RankPageScreen.ratingSubKey = "track";
		RankPageScreen.title = "Трасса";
		open(11, RankPageScreen.class);
	}

	@Test
	public void ratingsDrillDownInPlaceAndBackToMain() {
		// Resetting to the main page first makes FIRE hit its top row, which opens ratings.
		open(0, MainPage.class);
		press(FIRE, RatingScreen.class);
		assertEquals(5, RatingScreen.ratings.size());
		assertEquals("Гонки/", row(0));
		assertEquals("Об игре/", row(2));
		key(DOWN);
		assertEquals(1, list().selectedIndex);
		key(UP);
		BaseScreen ratings = page();
		// Firing on a category with children rebuilds the list on the same RatingScreen, here two
		// child rows.
		key(FIRE);
		assertSame(ratings, page());
		assertEquals(2, list().items.size());
		assertEquals("Трасса/", row(0));
		assertEquals("Город/", row(1));
		press(BACK, MainPage.class);
	}

	@Test
	public void ratingsFailingTwiceLeaveNoMenu() {
		open(0, MainPage.class);
		Emulator.stopServer();
		try {
			open(1, RatingScreen.class);
			assertNull(RatingScreen.ratings);
			assertEquals(0, page().components.size());
		} finally {
			Emulator.startServer();
		}
	}

	@Test
	public void rankPageShowsTheTableAndChallengeOpensNews() {
		open(1, RatingScreen.class);
		// The first FIRE expands "Гонки" in place; the second opens its first child, the "Трасса"
		// rank page.
		key(FIRE);
		press(FIRE, RankPageScreen.class);
		assertEquals("Трасса", page().title);
		// Ten rank rows plus the pager row.
		assertEquals(11, list().items.size());
		assertEquals("1. Алексей/Ур.5/Оценка:1500/Вызов/", row(0));
		// the current user's own row: info wrapped, no challenge
		assertTrue(row(3).startsWith("4. Игрок/Лучший заезд"));
		assertTrue(row(3).endsWith("/Оценка:990/"));
		assertTrue(row(3).split("/").length > 3);
		// Row 8 is a visitor's entry, shown as "Посетителей" with "Без имени".
		assertTrue(row(8).startsWith("9. Посетителей/Без имени/"));
		// Firing on row 0's challenge opens the news page for that player, u2, under rating key
		// 11.
		press(FIRE, NewsPage.class);
		assertEquals("u2", NewsPage.userId);
		assertEquals("11", NewsPage.ratingKey);
		assertEquals("Алексей вызывает на заезд по трассе./", row(0));
		press(BACK, RankPageScreen.class);
		press(BACK, RatingScreen.class);
	}

	@Test
	public void newsShowsTheLinesAndGoesBackToReturnState() {
		open(1, RatingScreen.class);
		NewsPage.userId = "u1";
		NewsPage.ratingKey = "11";
		// returnState 1 makes back from the news page go to the ratings screen.
		NewsPage.returnState = 1;
		open(32, NewsPage.class);
		assertEquals(2, list().items.size());
		assertEquals("Вы поднялись на 4-е место./", row(0));
		assertEquals("Алексей побил рекорд трассы./", row(1));
		press(BACK, RatingScreen.class);
	}

	@Test
	public void aboutShowsItemsThenDetailThenReloadsList() {
		open(1, RatingScreen.class);
		AboutPage.categoryName = "Об игре";
		AboutPage.categoryId = "0";
		AboutPage.listData = null;
		AboutPage about = (AboutPage) open(12, AboutPage.class);
		assertEquals("Об игре", about.title);
		assertEquals("Об игре/", row(0));
		assertEquals("Правила/", row(1));
		assertEquals("Контакты/", row(2));
		key(DOWN);
		key(FIRE);
		// Opening an item swaps the detail list in for the item list, leaving a single component.
		Emulator.waitFor("detail", () -> about.components.contains(about.detailMenu) && !Backend.loading, 10000);
		assertEquals(1, about.components.size());
		assertEquals("Объезжайте препятствия.", about.detailData.elementAt(0));
		assertEquals("Объезжайте препятствия./Собирайте бонусы./Не врезайтесь./", row(0));
		PagedList detail = about.detailMenu;
		// Back reloads the item list into listData, puts the list back and focuses row 0.
		key(BACK);
		Emulator.waitFor("list", () -> about.components.contains(about.listMenu) && !Backend.loading, 10000);
		assertFalse(about.components.contains(detail));
		assertTrue(about.listMenu.active);
		assertEquals(0, about.listMenu.selectedIndex);
		assertEquals(3, AboutPage.listData.size());
		press(BACK, RatingScreen.class);
	}

	@Test
	public void pagerOffersNextOnFirstPageAndPreviousOnLast() {
		openTrack();
		// Ten DOWNs from row 0 reach row 10, the pager row of kind 1, reading "1/2" for page 1 of
		// 2.
		for (int i = 0; i < 10; i++) {
			key(DOWN);
		}
		assertEquals(1, list().getSelectedItem().kind);
		assertEquals("1/2/Следующая страница/", row(10));
		BaseScreen rank = page();
		// Page 2 is shown on the same screen: one rank row, one more row and the pager row
		// offering the previous page.
		key(FIRE);
		assertSame(rank, page());
		assertEquals(3, list().items.size());
		assertEquals("11. Ольга/Ур.1/Оценка:150/Вызов/", row(0));
		assertEquals("2/2/Предыдущая страница/", row(2));
		// Two DOWNs reach the pager at index 2; firing it returns to page 1 with its 11 rows.
		key(DOWN);
		key(DOWN);
		key(FIRE);
		assertEquals(11, list().items.size());
		assertEquals("1. Алексей/Ур.5/Оценка:1500/Вызов/", row(0));
	}

	@Test
	public void emptyRankPageShowsTheEmptyRowOnly() {
		// Key "1" with subkey "race" has no entries, so the only row is the kind 2 "Нет данных"
		// row, and it is selected.
		RankPageScreen.ratingKey = "1";
		RankPageScreen.ratingSubKey = "race";
		RankPageScreen.title = "Гонки";
		open(11, RankPageScreen.class);
		assertEquals(1, list().items.size());
		assertEquals("Нет данных/", row(0));
		assertEquals(2, list().getSelectedItem().kind);
	}

	@Test
	public void leafZeroOpensAboutAndOtherLeafItsRankPage() {
		// The second ratings row is a leaf with key "2" and subkey "week" whose two entries fit on
		// one page.
		open(1, RatingScreen.class);
		key(DOWN);
		press(FIRE, RankPageScreen.class);
		assertEquals("2", RankPageScreen.ratingKey);
		assertEquals("week", RankPageScreen.ratingSubKey);
		assertEquals("Неделя", page().title);
		assertEquals("1. Игрок/Ур.3/Оценка:900/", row(0));
		assertEquals(2, list().items.size()); // one page: no pager row
		press(BACK, RatingScreen.class);
		// The third row is a leaf with id 0, which opens the about page instead of a rank page.
		key(DOWN);
		key(DOWN);
		press(FIRE, AboutPage.class);
		assertEquals("0", AboutPage.categoryId);
		assertEquals("Об игре", page().title);
	}
}
