/*
 * Routes throwables to a registered listener, falling back to Android debug logging only when no
 * listener is set and the app is debuggable. Until init runs, both fields are unset, so
 * logThrowable drops everything.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;

public class AppLogger {

    public static LogListener listener;
    public static boolean debugEnabled;
    /**
     * The first character of "5030090" is '5', which is not below '4', so this always evaluates to
     * 15029689.
     */
    public static final int BUILD_CODE = String.valueOf(5030090).charAt(0) >= '4' ? 15029689 : 5030090;

    public static void logThrowable(String tag, Throwable e) {
        LogListener current = listener;
        if(current != null) {
             current.log(tag, e);
        }else if(debugEnabled) {
            Log.d("AppLog", tag, e);
        }
    }
    public static void init(Context context, @NonNull LogListener log) {
        try {
            debugEnabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }catch (Throwable e) {
            // If the application info cannot be read, debug output is turned on rather than off.
            debugEnabled = true;
        }
        listener = log;
    }
}
