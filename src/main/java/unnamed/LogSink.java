/*
 * Takes debug and verbose lines, each with a throwable that may be null, so the log output can be
 * replaced by another implementation.
 */
package unnamed;

import android.util.Log;

/** Where AppLog writes. */
public interface LogSink {
    void debug(String tag, String msg, Throwable t);

    void verbose(String tag, String msg, Throwable t);

    /**
     * Passes each call straight to android.util.Log.
     */
    class Default implements LogSink {
        @Override
        public void debug(String tag, String msg, Throwable t) {
            Log.d(tag, msg, t);
        }

        @Override
        public void verbose(String tag, String msg, Throwable t) {
            Log.v(tag, msg, t);
        }
    }
}
