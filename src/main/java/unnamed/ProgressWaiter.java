package unnamed;

/**
 * Returns once the timer has expired or the login screen is no longer busy.
 */
final class ProgressWaiter implements java.lang.Runnable
{
    private final ElapsedTimer timer;
    
    ProgressWaiter(ElapsedTimer elapsedTimer)
    {
        this.timer = elapsedTimer;
    }
    
    public final void run()
    {
        // busy-wait until the timer expires or the login screen is no longer busy
        while (!ElapsedTimer.isExpired() && LoginScreen.busy)
        {
        }
    }
}
