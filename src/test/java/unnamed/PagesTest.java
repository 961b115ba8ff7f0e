package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.URL;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

import com.sun.net.httpserver.HttpServer;

/** Settings, themes, shop, register, help and the error page, opened from the main page. */
public class PagesTest {

	private static BaseScreen page() {
		return ((ScreenManager) Backend.controller).page;
	}

	private static void key(int code) throws InterruptedException {
		Emulator.waitFor("loaded", () -> !Backend.loading, 10000);
		eb.MyMidlet.instance.gameCanvas.keyPressed(code);
		Thread.sleep(150);
	}

	/** Fires the main page's row and waits for the page it opens. */
	private static BaseScreen open(int row, Class<?> type) throws InterruptedException {
		for (int i = 0; i < row; i++) {
			key(-2);
		}
		key(-5);
		Emulator.waitFor(type.getSimpleName(), () -> type.isInstance(page()) && !Backend.loading, 10000);
		return page();
	}

	/**
	 * Joins every item text of one row without separators, e.g. "Ночь" and "(выбрана)" give
	 * "Ночь(выбрана)".
	 */
	private static String text(Object row) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < ((TextAreaListItem) row).model.items.size(); i++) {
			text.append(((ListItem) ((TextAreaListItem) row).model.items.elementAt(i)).text);
		}
		return text.toString();
	}

	@Before
	public void mainPage() {
		Emulator.startServer();
		Emulator.boot("unnamed.MainMidlet");
		// Waits past the start screen, a GameScreen, because the first boot may still be showing
		// it.
		Emulator.waitFor("started", () -> Backend.controller != null && page() != null && !(page() instanceof GameScreen) && !Backend.loading, 10000);
		Backend.createInstance(); // the fresh stand-in's current user
		BaseScreen old = page();
		Backend.controller.pendingState = 0;
		// Requiring a page other than old keeps the wait from accepting the main page that was
		// already shown.
		Emulator.waitFor("new main page", () -> page() != old && page() instanceof MainPage && !Backend.loading, 10000);
	}

	@Test
	public void savedSettingReadsBack() throws Exception {
		SettingsScreen settings = (SettingsScreen) open(2, SettingsScreen.class);
		// The sound setting starts at "1"; firing picks the only choice offered, "Нет", and after
		// the reload the value is "0" and the offered choice is "Да".
		assertEquals("1", ((Setting) settings.items.elementAt(0)).value);
		key(-5); // "Нет", the only choice of "Звук"
		Emulator.waitFor("reloaded", () -> "0".equals(((Setting) settings.items.elementAt(0)).value) && !Backend.loading, 10000);
		ListItem choice = (ListItem) ((TextAreaListItem) settings.menu.items.elementAt(0)).model.selectableItems.elementAt(0);
		assertEquals("Да", choice.text);
	}

	@Test
	public void chosenThemeReadsBack() throws Exception {
		// Theme 0 starts as the chosen one; down then fire chooses theme 1, and ThemeLoader builds
		// a new ThemePage, so the wait needs a different instance.
		ThemePage themes = (ThemePage) open(3, ThemePage.class);
		assertTrue(text(themes.menu.items.elementAt(0)).endsWith("(выбрана)"));
		key(-2);
		key(-5);
		Emulator.waitFor("rebuilt", () -> page() != themes && page() instanceof ThemePage && !Backend.loading, 10000);
		ThemePage rebuilt = (ThemePage) page();
		assertEquals("Ночь(выбрана)", text(rebuilt.menu.items.elementAt(1)));
		assertEquals("Классика", text(rebuilt.menu.items.elementAt(0)));
	}

	@Test
	public void buyingAnswersUnpaid() throws Exception {
		ShopPage shop = (ShopPage) open(4, ShopPage.class);
		key(-5);
		Emulator.waitFor("answer", () -> shop.status.text.length() > 0, 10000);
		assertEquals("Покупка не совершена", shop.status.text);
	}

	/** Only here does billing answer paid: a server of the test's own stands in for the stand-in. */
	@Test
	public void paidPurchaseIsMade() throws Exception {
		ShopPage shop = (ShopPage) open(4, ShopPage.class);
		Emulator.stopServer();
		HttpServer paid = HttpServer.create(new InetSocketAddress(new URL(Backend.midlet.getAppProperty("Server-URL")).getPort()), 0);
		paid.createContext("/", ex -> {
			byte[] body = "paid".getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		paid.start();
		try {
			key(-5);
			Emulator.waitFor("answer", () -> shop.status.text.length() > 0, 10000);
			assertEquals("Покупка совершена: Турбо", shop.status.text);
		} finally {
			paid.stop(0);
		}
	}

	@Test
	public void registeredNicknameBecomesCurrentUser() throws Exception {
		RegisterPage register = (RegisterPage) open(6, RegisterPage.class);
		// Registration shows an LCDUI text box; it must be the current displayable before its text
		// is set.
		Emulator.waitFor("text box", () -> eb.MyMidlet.instance.display.getCurrent() == register.box, 10000);
		register.box.setString("Тестер");
		// Sends the OK command through MicroEmulator's display access, as a soft-key press would.
		MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(register.ok, register.box);
		Emulator.waitFor("main page", () -> page() instanceof MainPage && !Backend.loading, 10000);
		assertSame(eb.MyMidlet.instance.gameCanvas, eb.MyMidlet.instance.display.getCurrent());
		assertEquals("Тестер", Backend.currentUser.nickname);
		assertEquals(Backend.currentUser.guid, ((String[]) Backend.query("login").elementAt(0))[0]);
	}

	@Test
	public void errorPageShowsLoaderMessage() throws Exception {
		// With no server, opening settings on row 2 fails and the error page appears in its place.
		Emulator.stopServer();
		ErrorPage error = (ErrorPage) open(2, ErrorPage.class);
		assertEquals("Страницы не удается загрузить, пожалуйста, попробуйте снова", ErrorPage.message);
		assertEquals(ErrorPage.message, text(((PagedList) error.components.elementAt(0)).items.elementAt(0)));
		key(-7);
		Emulator.waitFor("main page", () -> page() instanceof MainPage, 10000);
	}

	@Test
	public void helpScrolls() throws Exception {
		HelpPage help = (HelpPage) open(5, HelpPage.class);
		PagedList text = help.text;
		ListItem last = (ListItem) text.items.lastElement();
		for (int i = 1; i < text.items.size(); i++) {
			key(-2);
		}
		// -1 marks each row as not placed; after the paint, rows inside the scroll window have
		// real positions.
		for (int i = 0; i < text.items.size(); i++) {
			((ListItem) text.items.elementAt(i)).y = -1;
		}
		help.paint(Image.createImage(240, 320).getGraphics()); // places the rows of the scroll window
		// Row 0 keeps -1 because scrolling moved it out of the window, while the last row lies
		// fully inside the list's bounds.
		assertEquals(-1, ((ListItem) text.items.elementAt(0)).y);
		assertTrue(last.y >= text.y && last.y + last.height <= text.y + text.height);
		// Text is split on each newline, so an empty line stays as an empty string.
		assertArrayEquals(new String[] {"Раз", "", "Два"}, ListLayout.formatText("Раз\n\nДва"));
	}
}
