package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMIDlet;

/**
 * The road game's canvas and screen manager. Screens by id: 0 main menu, 1 race and pause menu,
 * 2 help, 3 about, 4 music, 5 saved scores. The frame loop runs update and a repaint every 50 ms.
 */
public final class GameScreen2 extends Canvas implements Runnable {
    private static GameScreen2 instance = null;
    /** Soft-key labels stacked vertically: row 0 back, row 1 OK, row 4 menu. */
    public static Image buttonImage;
    public static int buttonWidth;
    public static int buttonHeight;
    public static Image arrowUpImage;
    public static Image arrowDownImage;
    GameMIDlet midlet;
    Screen[] screens;
    Screen current;
    private Thread thread;

    private GameScreen2() {
        setFullScreenMode(true);
        try {
            buttonImage = DrawUtil.getOrLoadImage(buttonImage, "/button/button.png");
            buttonWidth = buttonImage.getWidth();
            buttonHeight = buttonImage.getHeight() / 5;
            arrowUpImage = DrawUtil.getOrLoadImage(arrowUpImage, "/pictures/arrow_up.png");
            arrowDownImage = DrawUtil.getOrLoadImage(arrowDownImage, "/pictures/arrow_down.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        screens = new Screen[] {new MainMenuScreen(), new MenuScreen(), new HelpScreen(),
                new AboutScreen(), new MusicScreen(), new RankingScreen()};
    }

    public static GameScreen2 getInstance() {
        if (instance == null) {
            instance = new GameScreen2();
        }
        return instance;
    }

    public final void setMidlet(GameMIDlet midlet) {
        this.midlet = midlet;
    }

    /**
     * Leaves the current screen and enters screen id; paint waits while the screens change.
     */
    public final void setScreenAndStart(int id, boolean start) {
        synchronized (this) {
            if (current != null) {
                current.leave();
            }
            screens[id].enter();
            current = screens[id];
        }
        if (start && thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * Tells screen id where to return to, then switches to it.
     */
    public final void showScreen(int returnTo, int id) {
        screens[id].onAction(returnTo);
        setScreenAndStart(id, true);
    }

    /** Back to screen id. */
    public final void onAction(int id) {
        setScreenAndStart(id, true);
    }

    /**
     * One frame: the exit dialog takes the keys while it shows, else the current screen.
     */
    public final void update() {
        if (ExitDialog.getInstance().isVisible()) {
            ExitDialog.getInstance().handleInput();
        } else if (current != null) {
            current.update();
        }
        Input.getInstance().endFrame();
    }

    public final void run() {
        while (true) {
            long start = System.currentTimeMillis();
            update();
            repaint();
            serviceRepaints();
            long left = 50 - (System.currentTimeMillis() - start);
            Sleeper.sleep(left > 0 ? left : 1);
        }
    }

    protected final synchronized void paint(Graphics g) {
        if (current == null) {
            Screen.clearScreen(g);
        } else {
            current.paint(g);
        }
        ExitDialog.getInstance().draw(g);
    }

    protected final void keyPressed(int keyCode) {
        Input.getInstance().keyPressed(keyCode);
    }

    protected final void keyReleased(int keyCode) {
        Input.getInstance().keyReleased(keyCode);
    }

    public final void hideNotify() {
        MidiPlayer.getInstance().pause();
    }

    public final boolean isMusicEnabled() {
        return MidiPlayer.getInstance().playing;
    }

    public final void openWebsite() {
        try {
            midlet.platformRequest(midlet.getAppProperty("Website-URL"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void leave() {
        midlet.exitApp();
    }
}
