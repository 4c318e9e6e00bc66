package unnamed;

public final class AppLog {
    public static LogSink logger;
    public static int level;

    static {
        AppLog.logger = new LogSink.Default();
        AppLog.level = 2;
    }

    public AppLog() {
        super();
    }

    public static void debug(String s, String s1, Throwable t) {
        LogSink logger = AppLog.logger;
        if(logger != null) {
            if(AppLog.level <= 3) {
                logger.debug(s, s1, t);
            }
        }
    }

    public static void verbose(String s, String s1) {
        LogSink logger = AppLog.logger;
        if(logger != null) {
            if(AppLog.level <= 2) {
                logger.verbose(s, s1, null);
            }
        }
    }
}
