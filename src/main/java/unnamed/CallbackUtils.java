package unnamed;

public class CallbackUtils {
    public static void callFail(OnAdLoaderDataListener callback, String msg) {
        if (callback != null) {
            AdThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(msg);
                }
            });
        }
    }

    public static <T> void callSuccess(OnAdLoaderDataListener<T> callback, T object) {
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
