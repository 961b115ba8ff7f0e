package unnamed;

public final class ElapsedTimer implements TimerListener {
   /**
    * Static, so one deadline is shared by all instances.
    */
   private static long startMillis = 0L;

   public final void start(long start) {
      startMillis = start;
      ProgressWaiter progressWaiter = new ProgressWaiter(this);
      (new Thread(progressWaiter)).start();
   }

   /**
    * True once 30 s have passed since the time given to start. It also sets
    * LoginScreen.timedOut.
    */
   public static boolean isExpired() {
      if (System.currentTimeMillis() - startMillis >= 30000L) {
         LoginScreen.timedOut = true;
         return true;
      } else {
         return false;
      }
   }
}
