/*
 * Writes the message to the log under this class's name and then shows it in a long Toast on the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

/** Logs an error and tells the user. */
public class ErrorLogger {
    public static void error(Activity activity, String msg) {
        Logger.error(ErrorLogger.class.getSimpleName(), msg);
        // Toast must be called on a thread with a Looper, normally the UI thread.
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }
}
