/*
 * Sends a message to Logger.d under the fixed tag LogHelper.
 */
package unnamed;

public class LogHelper {
    public static void log(String msg) {
        Logger.d("LogHelper", msg);
    }
}
