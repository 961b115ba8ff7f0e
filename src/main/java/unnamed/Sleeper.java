package unnamed;

public final class Sleeper {
    /**
     * Sleeps the calling thread; an interrupt just ends the sleep early.
     */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }
}
