package unnamed;

import eb.MyMidlet;

/**
 * Sets up the Backend flags, creates a Backend and registers it with Config, points it at this
 * MIDlet, and starts the inherited Config canvas on its own thread.
 */
public class MainMidlet extends MyMidlet {

    private Backend game;

    public MainMidlet() {

        Backend.debugMode = false;
        Backend.standalone = true;
        game = new Backend();
        Config.setBackend(game);
        Backend.midlet = this;

        Thread gameThread = new Thread(gameCanvas);
        gameThread.start();

    }
}
