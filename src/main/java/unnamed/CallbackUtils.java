/*
 * Delivers success or failure to an optional AdDataCallback by posting the call through
 * AdThreadExecutor, so the callback runs as a posted task rather than inline in the caller.
 */
package unnamed;

public class CallbackUtils {
    public static void callFail(AdDataCallback callback, String msg) {
        // A null callback is dropped without posting anything.
        if (callback != null) {
            AdThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(msg);
                }
            });
        }
    }

    public static <T> void callSuccess(AdDataCallback<T> callback, T object) {
        if (callback != null) {
            AdThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(object);
                }
            });
        }
    }
}
