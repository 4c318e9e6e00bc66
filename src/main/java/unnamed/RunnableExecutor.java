/*
 * Forwards runnables to a queue whose class comes from the SDK config. The queue is created
 * lazily, under the class lock, on the first submit after a class is configured. If creation fails
 * or no class is set, submit returns false and the runnable is dropped, as it is for null.
 */
package unnamed;

public class RunnableExecutor {
    private static RunnableQueue<Runnable> queue;

    public static boolean submit(Runnable runnable) {
        if (runnable == null) {
            return false;
        }
        synchronized (RunnableExecutor.class) {
            if (queue == null && AdSdkManager.getConfig() != null && AdSdkManager.getConfig().getRunnableQueueClass() != null) {
                try {
                    queue = (RunnableQueue) AdSdkManager.getConfig().getRunnableQueueClass().newInstance();
                } catch (Exception ignored) {
                }
            }
        }
        // A local copy of the static field makes the null check and enqueue use the same instance.
        RunnableQueue<Runnable> queue = RunnableExecutor.queue;
        if (queue != null) {
            return queue.enqueue(runnable);
        }
        return false;
    }
}
