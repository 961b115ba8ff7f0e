package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The client's canvas and frame loop. Each frame takes the key pressed since the last one
 * (keyCode, and its game action in currentAction), updates the ScreenManager and the Backend,
 * and repaints.
 */
public final class Config extends Canvas implements Runnable {
	public static int originX;
	public static int originY;
	public static int screenCode;
	public static int currentAction;
	public static int keyCode;
	public static int pointerX;
	public static int pointerY;
	static Backend backend;
	private static int nextKey;

	public Config() {
		setFullScreenMode(true);
	}

	/** A standalone client goes straight to the start (screen code 98). */
	public static void setBackend(Backend game) {
		backend = game;
		if (Backend.standalone) {
			screenCode = 98;
		}
	}

	public final void run() {
		Backend.controller = new ScreenManager();
		while (true) {
			keyCode = nextKey;
			nextKey = 0;
			currentAction = keyCode == 0 || keyCode == -6 || keyCode == -7 ? 0 : getGameAction(keyCode);
			Backend.controller.update();
			backend.step();
			repaint();
			serviceRepaints();
			GameScreen3.frameCounter++;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	protected final void paint(Graphics g) {
		if (Backend.controller != null) {
			Backend.controller.draw(g);
		}
	}

	protected final void keyPressed(int key) {
		nextKey = key;
	}

	protected final void pointerPressed(int x, int y) {
		pointerX = x;
		pointerY = y;
		((ScreenManager) Backend.controller).pointerPressed();
	}

	protected final void pointerReleased(int x, int y) {
		pointerX = x;
		pointerY = y;
		((ScreenManager) Backend.controller).pointerReleased();
	}
}
