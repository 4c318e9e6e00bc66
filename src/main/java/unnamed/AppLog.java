/*
 * Routes log calls through a replaceable static LogSink, filtered by a static level compared
 * against android.util.Log priorities. The defaults install LogSink.Default and VERBOSE, so every
 * message passes.
 */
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

    public static void debug(String tag, String msg, Throwable t) {
        LogSink logger = AppLog.logger;
        if(logger != null) {
            // A null logger or a level raised above DEBUG, such as INFO, drops the message.
            if(AppLog.level <= Log.DEBUG) {
                logger.debug(tag, msg, t);
            }
        }
    }

    public static void verbose(String tag, String msg) {
        LogSink logger = AppLog.logger;
        if(logger != null) {
            if(AppLog.level <= Log.VERBOSE) {
                logger.verbose(tag, msg, null);
            }
        }
    }
}
