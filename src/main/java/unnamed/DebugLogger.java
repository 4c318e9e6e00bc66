/*
 * Passes error, info and warning messages to Android's Log only while AdSdkManager reports debug
 * mode, and drops every call otherwise.
 */
package unnamed;

import android.util.Log;

public class DebugLogger {

    public static void error(String tag, String log) {
        if(AdSdkManager.isDebugMode()){
            Log.e(tag, log);
        }
    }
    public static void info(String tag, String log) {
        if(AdSdkManager.isDebugMode()){
            Log.i(tag, log);
        }
    }
    public static void warn(String tag, String log) {
        if(AdSdkManager.isDebugMode()){
            Log.w(tag, log);
        }
    }
}
