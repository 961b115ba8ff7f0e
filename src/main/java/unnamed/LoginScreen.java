package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import main.GameMIDlet;

/**
 * The online score screen. Each begin... shows it, and ResultTask fetches the board's results on
 * its own thread while ElapsedTimer watches the 30 s limit. The back key runs the task handed to
 * begin... and returns to the game canvas.
 */
public final class LoginScreen extends Canvas {
    private static LoginScreen instance = null;
    /** True while ResultTask works. */
    static volatile boolean busy = false;
    /** Set once the 30 s limit has passed: the second result is dropped. */
    static volatile boolean timedOut = false;
    /** What the server answered: "place|N", then "name|score" rows. */
    String[] results;
    int stage = 0;
    private GameMIDlet midlet;
    private int width;
    private int height;
    private int backKey;
    private int lineHeight;
    private String[][] data;
    private String[] names;
    private String message;
    private Runnable task;

    private LoginScreen() {
        setFullScreenMode(true);
    }

    public static LoginScreen getInstance() {
        if (instance == null) {
            instance = new LoginScreen();
        }
        return instance;
    }

    public final void init(GameMIDlet midlet, int width, int height, int okKey, int backKey, int lineHeight) {
        this.midlet = midlet;
        Backend.midlet = midlet;
        this.width = width;
        this.height = height;
        this.backKey = backKey;
        this.lineHeight = lineHeight;
    }

    /** Name/score pairs, shown in their order; the names go to the server. */
    public final void setData(String[][] data) {
        this.data = data;
        this.names = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            this.names[i] = data[i][0];
        }
    }

    /** The score sent by beginWithResult. */
    public final void setScore(int score) {
        this.message = String.valueOf(score);
    }

    public final void begin(GameOverTask task) {
        this.message = null;
        start(0, task);
    }

    public final void beginAlternate(GameOverTask task) {
        this.message = null;
        start(1, task);
    }

    public final void beginWithResult(GameOverTask task) {
        start(2, task);
    }

    private void start(int index, Runnable task) {
        this.task = task;
        this.results = null;
        this.stage = 1;
        timedOut = false;
        busy = true;
        Display.getDisplay(midlet).setCurrent(this);
        new ElapsedTimer().start(System.currentTimeMillis());
        new Thread(new ResultTask(this, index)).start();
    }

    /** Stage 3: the results are in. */
    public final void setStage(int stage) {
        this.stage = stage;
        if (stage == 3) {
            busy = false;
        }
        repaint();
    }

    static String getMessage(LoginScreen screen) {
        return screen.message;
    }

    static String[] getNames(LoginScreen screen) {
        return screen.names;
    }

    protected final void keyPressed(int keyCode) {
        if (keyCode == backKey) {
            Runnable done = task;
            task = null;
            if (done != null) {
                done.run();
            }
            midlet.showMainCanvas();
        }
    }

    protected final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        g.setColor(0xFFFFFF);
        g.setFont(Fonts.font);
        if (stage == 3) {
            for (int i = 0; i < results.length; i++) {
                drawRow(g, results[i], i);
            }
        } else {
            g.drawString("Соединение...", width / 2, 5, Graphics.TOP | Graphics.HCENTER);
            for (int i = 0; i < data.length; i++) {
                drawRow(g, data[i][0] + "|" + data[i][1], i + 1);
            }
        }
        g.drawString("Назад", width - 3, height - 3, Graphics.BOTTOM | Graphics.RIGHT);
    }

    /** A "left|right" line as two columns; a dropped (null) line is left blank. */
    private void drawRow(Graphics g, String line, int row) {
        if (line == null) {
            return;
        }
        int bar = line.indexOf('|');
        int y = 5 + row * lineHeight;
        g.drawString(bar < 0 ? line : line.substring(0, bar), 10, y, Graphics.TOP | Graphics.LEFT);
        if (bar >= 0) {
            g.drawString(line.substring(bar + 1), width - 10, y, Graphics.TOP | Graphics.RIGHT);
        }
    }
}
