package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The friends page (state 5) and what it opens, against the server stand-in. */
public class FriendsTest {
	/**
	 * YES and NO are the soft keys -6 and -7; NO also acts as back.
	 */
	static final int UP = -1, DOWN = -2, RIGHT = -4, FIRE = -5, YES = -6, NO = -7;
	FriendsMenu menu;

	static ScreenManager sm() {
		return (ScreenManager) Backend.controller;
	}

	static Config canvas() {
		return eb.MyMidlet.instance.gameCanvas;
	}

	@BeforeClass
	public static void boot() {
		Emulator.startServer();
		Emulator.boot("unnamed.MainMidlet");
		Emulator.waitFor("main page", () -> Backend.controller != null && sm().page instanceof MainPage, 10000);
	}

	@Before
	public void open() {
		Emulator.startServer();
		Backend.createInstance();
		menu = openFriends();
	}

	FriendsMenu openFriends() {
		BaseScreen old = sm().page;
		sm().pendingState = 5;
		return (FriendsMenu) page(FriendsMenu.class, old);
	}

	static BaseScreen page(Class type, BaseScreen old) {
		// Requiring a page other than old keeps the wait from matching the page already shown,
		// e.g. FriendsMenu after FriendsMenu when an add-contact page closes.
		Emulator.waitFor(type.getSimpleName(), () -> sm().page != old && type.isInstance(sm().page) && !Backend.loading, 10000);
		frames(2);
		// the headless display never paints: lay the rows out as a paint would
		sm().draw(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics());
		return sm().page;
	}

	static void frames(int n) {
		// The counter must exceed its start plus n, so frames(1) waits for at least two frame
		// increments after the call.
		int f = GameScreen3.frameCounter;
		Emulator.waitFor("frames", () -> GameScreen3.frameCounter > f + n && !Backend.loading, 10000);
	}

	/** One key, taken by the next frame; waits out a loader it starts. */
	static void key(int code) {
		canvas().keyPressed(code);
		frames(1);
	}

	static void tap(int x, int y) {
		canvas().pointerPressed(x, y);
		canvas().pointerReleased(x, y);
	}

	static String nick(Vector friends, int i) {
		return ((FriendInfo) friends.elementAt(i)).nickname;
	}

	@Test
	public void pagerTurnsTheFriendsPage() {
		// A page holds 10 friends and the pager row as its last item.
		assertEquals(11, menu.friendList.items.size()); // 10 friends, the pager
		key(DOWN);
		// The first DOWN moves focus from the tabs into the list; ten more move from row 0 to the
		// pager row at index 10.
		for (int i = 0; i < 10; i++) key(DOWN);
		key(FIRE); // "Следующая страница"
		// The second page holds two friends plus the pager row, whose kind is 1; focus stays in
		// the list after the page turns.
		assertEquals(3, menu.friendList.items.size());
		assertEquals("Игорь", nick(menu.friends, 0));
		assertTrue(menu.friendList.active);
		assertEquals(1, ((ListItem) menu.friendList.items.lastElement()).kind);
	}

	@Test
	public void emptyTabsShowTheEmptyRow() {
		// A freshly registered user has no friends and no requests, so each list holds only the
		// kind 2 empty row.
		Backend.currentUser = (FriendInfo) Backend.toFriends(Backend.query("register?name=New")).elementAt(0);
		menu = openFriends();
		assertEquals(1, menu.friendList.items.size());
		assertEquals(2, ((ListItem) menu.friendList.items.elementAt(0)).kind);
		key(RIGHT); // the requests tab
		// Switching to the requests tab takes the friends list out of the page's components
		// instead of hiding it.
		assertFalse(menu.components.contains(menu.friendList));
		assertEquals(1, menu.requestList.items.size());
		assertEquals(2, ((ListItem) menu.requestList.items.elementAt(0)).kind);
	}

	@Test
	public void focusMovesAlongTheChain() {
		key(DOWN); // tabs -> list
		assertTrue(menu.friendList.active);
		key(DOWN);
		assertEquals(1, menu.friendList.selectedIndex);
		key(UP);
		key(UP); // first row -> tabs
		assertFalse(menu.friendList.active);
		assertEquals(-1, menu.friendList.selectedIndex);
		key(UP); // tabs -> button
		key(DOWN); // button -> tabs
		key(DOWN);
		assertTrue(menu.friendList.active);
		assertEquals(0, menu.friendList.selectedIndex);
		key(UP);
		key(UP);
		BaseScreen old = sm().page;
		key(FIRE); // the add-contact button
		assertTrue(page(FriendsPage.class, old) instanceof FriendsPage);
	}

	@Test
	public void tapOnAddContactFilesTheInvite() {
		BaseScreen old = sm().page;
		// (120, 38) falls on the add-contact button above the tabs.
		tap(120, 38); // "Добавить контакт"
		FriendsPage add = (FriendsPage) page(FriendsPage.class, old);
		add.box.setString("u17");
		// Calls the OK command handler directly instead of pressing a soft key on the text box.
		add.commandAction(add.ok, add.box);
		page(FriendsMenu.class, add);
		// The invite shows up among u17's requests with u1, the current user, as sender.
		Vector asked = Backend.paged("requests?user=u17&page=1&size=10");
		assertEquals("u1", ((String[]) asked.elementAt(0))[0]);
	}

	@Test
	public void unknownIdShowsTheServersError() {
		// State 53 opens the add-contact page directly, without the button.
		sm().pendingState = 53;
		FriendsPage add = (FriendsPage) page(FriendsPage.class, menu);
		add.box.setString("u99");
		add.commandAction(add.ok, add.box);
		page(ErrorPage.class, add);
		assertEquals("нет такого пользователя", ErrorPage.message);
	}

	@Test
	public void tapOnRowButtonOpensDetailAndBackKeysReturn() {
		TextAreaListItem row = (TextAreaListItem) menu.friendList.items.elementAt(0);
		// Selectable item 1 of a friend row is its "Вид" button; the tap lands 2 px inside it,
		// offset by the row model's draw origin.
		ListItem view = (ListItem) row.model.selectableItems.elementAt(1); // "Вид"
		tap(row.model.drawX + view.x + 2, row.model.drawY + view.y + 2);
		BaseScreen detail = page(DetailScreen.class, menu);
		assertEquals("Дом друзей", detail.title);
		assertEquals("Алексей", DetailScreen.friend.nickname);
		// NO steps back one level each time: detail to friends, friends to main.
		key(NO);
		BaseScreen friends = page(FriendsMenu.class, detail);
		key(NO);
		page(MainPage.class, friends);
	}

	@Test
	public void messageIsStoredForTheFriend() {
		key(DOWN);
		key(FIRE); // Алексей, "Отправить сообщение"
		MessagePage write = (MessagePage) page(MessagePage.class, menu);
		write.box.setString("Едем?");
		write.commandAction(write.ok, write.box);
		page(FriendsMenu.class, write);
		// The last message stored for u2 holds the text in column 1 and the sender's nickname in
		// column 4.
		String[] last = (String[]) Backend.query("messages?user=u2").lastElement();
		assertEquals("Едем?", last[1]);
		assertEquals("Игрок", last[4]);
	}

	@Test
	public void deleteAsksThenRemovesTheFriend() {
		key(DOWN);
		// Two RIGHT presses move the row's focus across its buttons to "Удалить".
		key(RIGHT);
		key(RIGHT);
		key(FIRE); // "Удалить"
		assertTrue(Backend.dialogs[1] instanceof ConfirmDeleteDialog);
		// While the confirm dialog is open the keys go to it, so the list selection stays on row
		// 0.
		key(DOWN); // the dialog takes the keys
		assertEquals(0, menu.friendList.selectedIndex);
		key(NO);
		assertNull(Backend.dialogs[1]);
		key(FIRE);
		key(YES);
		assertNull(Backend.dialogs[1]);
		assertEquals("Мария", nick(menu.friends, 0));
		assertTrue(menu.friendList.active);
		// u2 has no friends left, so deleting removes u1 from u2's list as well.
		assertEquals(0, Backend.paged("friends?user=u2&page=1&size=10").size()); // u1 gone
	}

	@Test
	public void acceptMovesTheRequestIntoFriends() {
		key(RIGHT);
		assertEquals(3, menu.requestList.items.size());
		key(DOWN);
		key(FIRE); // Кирилл, "Добавить"
		assertEquals(2, menu.requestList.items.size());
		assertTrue(menu.requestList.active);
		// The accepted request now appears as the third friend on page 2.
		assertEquals("Кирилл", nick(Backend.loadFriends(2, 10), 2));
	}

	@Test
	public void ignoreRejectsTheRequest() {
		key(RIGHT);
		key(DOWN);
		key(RIGHT);
		key(FIRE); // "Отказать в"
		assertTrue(Backend.dialogs[1] instanceof ConfirmIgnoreDialog);
		key(YES);
		assertEquals(2, menu.requestList.items.size());
		assertEquals("Дарья", nick(Backend.loadFriendRequests(1, 10), 0));
		// Rejecting a request leaves the friend count unchanged.
		assertEquals(2, Backend.loadFriends(2, 10).size());
	}
}
