/*
 * Sends runnables either to one main-looper Handler or to a shared cached thread pool. execute
 * without a flag, post and schedule all use the main thread. postSafely wraps the runnable so that
 * an Exception is logged instead of escaping, on whichever thread the flag picks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the ad code's work on the main thread, or on a background thread when asked. */
public class AdThreadExecutor {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool creates threads as needed and reuses idle ones, so background jobs are not
     * queued behind each other.
     */
    private static final ExecutorService background = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        execute(runnable, false);
    }

    public static void execute(Runnable runnable, boolean inBackground) {
        if (inBackground) {
            background.execute(runnable);
        } else {
            post(runnable);
        }
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postSafely(Runnable runnable, boolean inBackground) {
        execute(() -> {
            try {
                runnable.run();
            } catch (Exception e) {
                Logger.errorException("AdThreadExecutor", e);
            }
        }, inBackground);
    }

    /**
     * The delay always runs on the main Handler; no delayed background form exists.
     */
    public static void schedule(Runnable runnable, int delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
