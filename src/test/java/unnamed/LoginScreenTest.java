package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The online score screen: offline first (no stand-in yet), then against the stand-in.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginScreenTest {
	static MIDlet midlet;
	static LoginScreen ls;

	@BeforeClass
	public static void start() {
		midlet = Emulator.boot("main.GameMIDlet");
		ls = LoginScreen.getInstance();
	}

	static void awaitResults() {
		Emulator.waitFor("results shown", () -> Display.getDisplay(midlet).getCurrent() == ls && ls.stage == 3, 10000);
		assertFalse(LoginScreen.busy);
	}

	@Test
	public void a_offlineReachesResultsAndKeepsThemInRms() throws Exception {
		ls.begin(null);
		awaitResults();
		assertTrue(Backend.isOffline());
		assertEquals("place|0", ls.results[0]);
		RecordStore store = RecordStore.openRecordStore("Backend", false);
		assertEquals(1, store.getNumRecords());
		store.closeRecordStore();
	}

	@Test
	public void b_onlineFetchesTheBoardAndSendsLongNamesCut() throws Exception {
		Emulator.startServer();
		ls.setData(new String[][] {{"Alexander", "10"}, {"Bob", "20"}});
		ls.beginAlternate(null);
		awaitResults();
		assertEquals("place|0", ls.results[0]);
		assertEquals("Галя|1200", ls.results[1]);
		try (InputStream in = new URL(midlet.getAppProperty("Server-URL") + "records").openStream()) {
			assertEquals("Alex", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	@Test
	public void c_gameOverSendsTheScoreAndLeavingShowsTheSummary() {
		RoadGame game = RoadGame.getInstance();
		ls.setScore(45);
		ls.beginWithResult(new GameOverTask(game));
		awaitResults();
		assertEquals("place|2", ls.results[0]);
		assertEquals("player|45", ls.results[2]);
		// -7 leaves the score screen, marking the game finished and returning to the game canvas.
		ls.keyPressed(-7);
		assertTrue(game.finished);
		Emulator.waitFor("game canvas", () -> Display.getDisplay(midlet).getCurrent() == GameScreen2.getInstance(), 2000);
	}

	@Test
	public void d_after30SecondsTheSecondResultIsDropped() {
		LoginScreen.busy = true;
		// Starting the timer with a start time 30 s in the past makes the limit fire almost at
		// once.
		new ElapsedTimer().start(System.currentTimeMillis() - 30000);
		Emulator.waitFor("time limit", () -> LoginScreen.timedOut, 2000);
		// Runs the result task on the test thread; with timedOut set, the second result is left
		// null.
		new ResultTask(ls, 0).run();
		assertEquals("place|4", ls.results[0]);
		assertNull(ls.results[1]);
		assertEquals("Боб|300", ls.results[2]);
	}
}
