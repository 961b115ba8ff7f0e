/*
 * Plays the road game MIDlet as one continuous session: tests run in name order and each starts on
 * the screen the previous one left. Setup waits for the logo to finish by reading LogoCanvas's
 * private showingLogo flag through reflection, answers the sound prompt with -6 and waits up to 20
 * s for screen 0, the main menu. key presses and releases one code, then waits until the input
 * slot for that code is neither pending nor pressed, so each press is handled by a frame before
 * the next is sent.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The road game's jobs in the order a user meets them; each test starts where the last one ended.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RoadGameTest {
	static MIDlet midlet;
	static GameScreen2 gs;

	@BeforeClass
	public static void start() throws Exception {
		midlet = Emulator.boot("main.GameMIDlet");
		Emulator.waitFor("logo", () -> Display.getDisplay(midlet).getCurrent() instanceof LogoCanvas, 5000);
		// showingLogo is private and static, so it is read through reflection with a null
		// instance.
		Field logo = LogoCanvas.class.getDeclaredField("showingLogo");
		logo.setAccessible(true);
		Emulator.waitFor("sound prompt", () -> {
			try {
				return !logo.getBoolean(null);
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}, 5000);
		((LogoCanvas) Display.getDisplay(midlet).getCurrent()).keyPressed(-6);
		gs = GameScreen2.getInstance();
		Emulator.waitFor("main menu", () -> on(0), 20000);
	}

	@Test
	public void a0_startWithSoundOnOpensTheMenuWithItsMusic() {
		assertTrue(Display.getDisplay(midlet).getCurrent() == gs);
		assertTrue(MidiPlayer.getInstance().playing);
	}

	static boolean on(int id) {
		// Screen ids as used here: 0 main menu, 1 race, 2 help, 3 about, 4 music.
		return gs.current == gs.screens[id];
	}

	/** One press, then waits until the frame that saw it has ended. */
	static void key(int code) {
		Slot slot = Input.getInstance().slot(code);
		gs.keyPressed(code);
		gs.keyReleased(code);
		Emulator.waitFor("frame for " + code, () -> !slot.pending && !slot.pressed, 3000);
	}

	/**
	 * Holds the key down until the player's posX equals x exactly, then releases it.
	 */
	static void steer(int code, int x) {
		gs.keyPressed(code);
		Emulator.waitFor("steer to " + x, () -> RoadGame.getInstance().player.posX == x, 5000);
		gs.keyReleased(code);
	}

	static void leaveScoreScreen() {
		LoginScreen ls = LoginScreen.getInstance();
		Emulator.waitFor("score screen", () -> Display.getDisplay(midlet).getCurrent() == ls && ls.stage == 3, 20000);
		ls.keyPressed(-7);
	}

	@Test
	public void a_carouselWrapsAndExitDialogTakesTheKeys() {
		key(-1);
		key(-6);
		assertTrue(ExitDialog.getInstance().isVisible());
		key(-2);
		key(-7);
		assertFalse(ExitDialog.getInstance().isVisible());
		key(-4);
		key(-2);
		key(-5);
		assertTrue(on(5));
		key(-7);
		key(-3);
		key(-3);
		key(-1);
		key(-6);
		assertTrue(on(3));
		assertArrayEquals(new String[] {"Midlets", "1.0.0", "Unnamed"}, ((AboutScreen) gs.current).lines);
		key(-7);
		assertTrue(on(0));
	}

	@Test
	public void b_raceSteersSpawnsCrashesAndSavesTheScore() {
		key(-2);
		key(-2);
		key(-5);
		assertTrue(on(1));
		RoadGame g = RoadGame.getInstance();
		steer(-3, 55);
		steer(54, 185);
		Emulator.waitFor("spawn", () -> g.obstacles.size() > 0, 5000);
		int x = ((GameObject) g.obstacles.elementAt(0)).posX;
		// Obstacles spawn in lanes at x = 61 + 39k, e.g. 61, 100, 139.
		assertEquals(0, (x - 61) % 39);
		Emulator.waitFor("crash", () -> g.stopped, 60000);
		assertTrue(g.player.dead);
		// Points weigh the three passed-obstacle counters 3, 2 and 1.
		assertEquals(g.passedCounts[0] * 3 + g.passedCounts[1] * 2 + g.passedCounts[2], g.points);
		// The saved high-score table matches the in-memory one after the crash.
		assertArrayEquals(g.highScores, SaveData.getInstance().loadInts());
		assertTrue(g.highScores[0] >= g.points);
		leaveScoreScreen();
		assertTrue(g.finished);
		Emulator.waitFor("game canvas", () -> Display.getDisplay(midlet).getCurrent() == gs, 2000);
		// -6 starts a new race with the passed counters back at zero.
		key(-6);
		assertFalse(g.stopped);
		assertEquals(0, g.passedCounts[0] + g.passedCounts[1] + g.passedCounts[2]);
	}

	@Test
	public void c_crashInsertsOnceBeforeTheFirstScoreItBeats() {
		RoadGame g = RoadGame.getInstance();
		// Counts 5, 4 and 2 give 5*3 + 4*2 + 2 = 25. That score is inserted once, after the
		// existing 25 and before 20, the first score it beats, and the last entry, 5, drops off.
		g.highScores = new int[] {30, 25, 20, 10, 5};
		g.passedCounts[0] = 5;
		g.passedCounts[1] = 4;
		g.passedCounts[2] = 2;
		key(-7);
		// Two enemies placed on the player's own position make the next frame after the second -7
		// a crash.
		g.obstacles.addElement(new Enemy(g.player.posX, g.player.posY));
		g.obstacles.addElement(new Enemy(g.player.posX, g.player.posY));
		key(-7);
		Emulator.waitFor("crash", () -> g.stopped, 3000);
		assertEquals(25, g.points);
		assertArrayEquals(new int[] {30, 25, 25, 20, 10}, SaveData.getInstance().loadInts());
		leaveScoreScreen();
		key(-6);
	}

	@Test
	public void d_obstaclesThatMeetMarkTheLowerOneDead() {
		RoadGame g = RoadGame.getInstance();
		key(-7);
		// Two obstacles in lane 61, 10 px apart, overlap; the lower one is marked dead and
		// removed, and it is not counted as passed.
		Enemy upper = new Enemy(61, 100);
		Shield lower = new Shield(61, 110);
		g.obstacles.addElement(upper);
		g.obstacles.addElement(lower);
		key(-7);
		Emulator.waitFor("dead one dropped", () -> !g.obstacles.contains(lower), 2000);
		assertTrue(lower.dead);
		assertFalse(upper.dead);
		assertEquals(0, g.passedCounts[1]);
	}

	@Test
	public void e_pauseMenuContinuesAndLeavesThroughTheDialog() {
		MenuScreen menu = (MenuScreen) gs.current;
		key(-7);
		assertEquals(1, menu.state);
		key(-5);
		assertEquals(0, menu.state);
		key(-7);
		key(-1);
		key(-5);
		assertTrue(ExitDialog.getInstance().isVisible());
		key(-7);
		assertFalse(ExitDialog.getInstance().isVisible());
		assertEquals(1, menu.state);
		key(-5);
		key(-6);
		assertTrue(on(0));
	}

	/** Opens pause menu entry n (2 music, 3 help) from a running race. */
	static void pauseEntry(int n) {
		key(-7);
		for (int i = 0; i < n; i++) {
			key(-2);
		}
		key(-5);
	}

	@Test
	public void f_helpMusicAndPauseAppFromThePauseMenu() throws Exception {
		key(-5);
		pauseEntry(3);
		assertTrue(on(2));
		key(-7);
		assertTrue(on(1));
		pauseEntry(2);
		assertTrue(on(4));
		key(-4);
		key(-7);
		assertTrue(on(1));
		assertFalse(gs.isMusicEnabled());
		pauseEntry(2);
		key(-3);
		key(-6);
		assertTrue(on(1));
		assertTrue(gs.isMusicEnabled());
		// pauseApp is protected in MIDlet, so it is called through reflection; pausing turns the
		// music off.
		java.lang.reflect.Method pause = MIDlet.class.getDeclaredMethod("pauseApp");
		pause.setAccessible(true);
		pause.invoke(midlet);
		assertFalse(gs.isMusicEnabled());
	}

	@Test
	public void g_exitDialogYesLeavesTheMidlet() {
		key(-7);
		key(-1);
		key(-5);
		key(-6);
		assertTrue(on(0));
		// From the main menu, -1 moves to the exit entry, fire opens the dialog and -6 confirms,
		// so the emulator moves off this MIDlet.
		key(-1);
		key(-5);
		key(-6);
		Emulator.waitFor("MIDlet left", () -> MIDletBridge.getCurrentMIDlet() != midlet, 5000);
	}
}
