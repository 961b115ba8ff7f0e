package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The community client's start: MainMidlet, the Config loop, the stand-in, the main page.
 */
public class ClientStartTest {

	@BeforeClass
	public static void start() {
		Emulator.startServer();
		Emulator.boot("unnamed.MainMidlet");
		Emulator.waitFor("main page", () -> page() instanceof MainPage, 15000);
	}

	/**
	 * Returning null instead of throwing lets waitFor poll this during boot, before
	 * Backend.controller is set.
	 */
	static BaseScreen page() {
		return Backend.controller == null ? null : ((ScreenManager) Backend.controller).page;
	}

	@Test
	public void startShowsTheSectionsAndFireOpensOne() throws Exception {
		assertEquals("u1", Backend.currentUser.guid);
		Config canvas = eb.MyMidlet.instance.gameCanvas;
		PagedList menu = (PagedList) page().components.elementAt(0);
		// Key codes as the other tests name them: -2 down, -1 up, -5 fire; after down, down, up
		// the selection sits on row 1.
		canvas.keyPressed(-2);
		Emulator.waitFor("down", () -> menu.selectedIndex == 1, 2000);
		canvas.keyPressed(-2);
		Emulator.waitFor("down", () -> menu.selectedIndex == 2, 2000);
		canvas.keyPressed(-1);
		Emulator.waitFor("up", () -> menu.selectedIndex == 1, 2000);
		canvas.keyPressed(-5);
		// Row 1 opens the friends page, which the controller reports as state 5.
		Emulator.waitFor("friends page", () -> page() instanceof FriendsMenu, 10000);
		assertEquals(5, Backend.controller.currentState);
	}

	@Test
	public void offlineStartEndsItsLoading() {
		BaseScreen shown = page();
		Emulator.stopServer();
		try {
			Backend.instance = null;
			Backend.goToStart();
			Emulator.waitFor("loading ends", () -> !Backend.loading, 10000);
			assertTrue(Backend.isOffline());
			assertNull(Config.backend.mainPage);
			assertSame(shown, page());
		} finally {
			Emulator.startServer();
		}
	}

	@Test
	public void startPageShowsItsTopBar() {
		Image image = Image.createImage(240, 320);
		new GameScreen().paint(image.getGraphics());
		int[] pixel = new int[1];
		// Samples one pixel at x 120, y 5 of a 240x320 image; the alpha byte is masked off before
		// comparing the RGB part.
		image.getRGB(pixel, 0, 1, 120, 5, 1, 1);
		assertEquals(0x3C83, pixel[0] & 0xFFFFFF);
	}

	@Test
	public void entriesOrderByKeyThenSubKey() {
		ItemComparator comparator = new ItemComparator();
		// "a","z" sorts before "b","a", so the key decides first and the subKey only breaks ties
		// between equal keys.
		assertTrue(comparator.compare(entry("a", "z"), entry("b", "a")) < 0);
		assertTrue(comparator.compare(entry("b", "a"), entry("b", "c")) < 0);
		assertEquals(0, comparator.compare(entry("b", "c"), entry("b", "c")));
	}

	private static ListEntry entry(String key, String subKey) {
		ListEntry entry = new ListEntry();
		entry.key = key;
		entry.subKey = subKey;
		return entry;
	}
}
