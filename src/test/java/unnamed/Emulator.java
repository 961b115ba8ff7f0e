package unnamed;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Boots MicroEmulator once per test JVM, in-process and headless, and starts the server stand-in
 * on a free port, which the JAD handed to the MIDlet names as its Server-URL.
 */
final class Emulator {
	private static MIDlet midlet;
	private static Process server;
	/**
	 * Binding port 0 and closing the socket yields a port that was free at that moment; it is not
	 * held afterwards.
	 */
	private static final int PORT = freePort();

	static {
		Runtime.getRuntime().addShutdownHook(new Thread(Emulator::stopServer));
	}

	/**
	 * Only the first call boots; later calls return the cached MIDlet whatever class name they
	 * pass.
	 */
	static synchronized MIDlet boot(String midletClass) {
		if (midlet == null) {
			Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320",
					midletClass, "--propertiesjad", jad()});
			waitFor("MIDlet started", () -> MIDletBridge.getCurrentMIDlet() != null, 10000);
			midlet = MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}

	static synchronized void startServer() {
		stopServer();
		try {
			server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
					"stubs/ServerStub.java", String.valueOf(PORT)).redirectOutput(ProcessBuilder.Redirect.DISCARD)
					.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		waitFor("server stand-in up", Emulator::serverUp, 30000);
	}

	static synchronized void stopServer() {
		if (server != null) {
			server.destroy();
			try {
				// Waiting for the process to end lets the next start bind the same port; an
				// interrupt here is ignored.
				server.waitFor();
			} catch (InterruptedException e) {
			}
			server = null;
		}
	}

	private static boolean serverUp() {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + PORT + "/login").openConnection();
			return c.getResponseCode() == 200;
		} catch (Exception e) {
			return false;
		}
	}

	private static int freePort() {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** midlets.jad with Server-URL on this JVM's port. */
	private static String jad() {
		try {
			File jad = File.createTempFile("midlets", ".jad");
			jad.deleteOnExit();
			String text = new String(Files.readAllBytes(Paths.get("midlets.jad")), StandardCharsets.UTF_8);
			Files.write(jad.toPath(), text.replace("localhost:18080", "localhost:" + PORT).getBytes(StandardCharsets.UTF_8));
			return jad.getPath();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The condition is checked before the deadline, so a condition already true returns at once
	 * even when ms is 0; with ms 10000 the call throws on the first false check after 10 s have
	 * passed.
	 */
	static void waitFor(String msg, BooleanSupplier cond, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out: " + msg);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
