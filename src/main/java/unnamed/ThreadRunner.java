/*
 * A single instance owns one cached pool named ThreadRunner, created with the class, and execute
 * hands each Runnable straight to that pool.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Runs the SDK's background work on a shared cached pool. */
public class ThreadRunner {
    private static final ThreadRunner INSTANCE = new ThreadRunner();
    private final Executor executor = ThreadPools.newCachedThreadPool("ThreadRunner");

    public static ThreadRunner getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
