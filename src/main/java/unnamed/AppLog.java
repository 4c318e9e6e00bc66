package unnamed;

import android.util.Log;

public final class AppLog {
    public static LogSink logger;
    public static int level;

    static {
        AppLog.logger = new LogSink.Default();
        AppLog.level = Log.VERBOSE;
    }

    public AppLog() {
        super();
    }

    public static void debug(String s, String s1, Throwable t) {
        LogSink logger = AppLog.logger;
        if(logger != null) {
            if(AppLog.level <= Log.DEBUG) {
                logger.debug(s, s1, t);
            }
        }
    }

    public static void verbose(String s, String s1) {
        LogSink logger = AppLog.logger;
        if(logger != null) {
            if(AppLog.level <= Log.VERBOSE) {
                logger.verbose(s, s1, null);
            }
        }
    }
}
