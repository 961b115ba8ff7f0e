/*
 * Lazily created singleton that prints tagged messages to standard output, filtered by level.
 */
package unnamed;

public final class Logger {
    private static Logger instance;

    private Logger() {}

    public static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    // 级别大于3的日志不输出，级别0输出详细信息
    public static void log(Object obj, String tag, String msg, int logLevel) {
        // Levels above 3 are dropped, so the level-4 reports from AnimationManager never print.
        // Level 0 prints a framed block that includes the caller's class name, so obj must be
        // non-null at that level.
        if (logLevel <= 3) {
            if (logLevel == 0) { 
                System.out.println("----- Debug -----"); 
                System.out.println((new StringBuffer()).append("-= class name =-  ").append(obj.getClass().getName()).toString()); 
                System.out.println((new StringBuffer()).append("-= tag =-  ").append(tag).toString()); 
                System.out.println((new StringBuffer()).append("-= msg =-  ").append(msg).toString()); 
                System.out.println("----- Debug -----");
            } else {
                System.out.println((new StringBuffer()).append("[tag] ").append(tag).append("  | [msg] ").append(msg).toString()); 
            }
        } 
    }
}
