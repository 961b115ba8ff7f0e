package unnamed;

/**
 * Marks the login screen's time limit.
 */
public interface TimerListener {
}
