package unnamed;

/**
 * Run by LoginScreen when the score screen is left after a crash: the race summary may show.
 */
public final class GameOverTask implements Runnable {
    private final RoadGame game;

    public GameOverTask(RoadGame game) {
        this.game = game;
    }

    public final void run() {
        game.finished = true;
    }
}
