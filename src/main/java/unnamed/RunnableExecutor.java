package unnamed;

public class RunnableExecutor {
    private static RunnableQueue<Runnable> handler;

    public static boolean submit(Runnable runnable) {
        if (runnable == null) {
            return false;
        }
        synchronized (RunnableExecutor.class) {
            if (handler == null && AdSdkManager.getConfig() != null && AdSdkManager.getConfig().getRunnableQueueClass() != null) {
                try {
                    handler = (RunnableQueue) AdSdkManager.getConfig().getRunnableQueueClass().newInstance();
                } catch (Exception ignored) {
                }
            }
        }
        RunnableQueue<Runnable> handler = RunnableExecutor.handler;
        if (handler != null) {
            return handler.enqueue(runnable);
        }
        return false;
    }
}
