/*
 * Builds ThreadPoolExecutors whose threads are named from a caller-given name. The fixed pools use
 * threadCount as both core and maximum size, with an unbounded LinkedBlockingQueue by default, so
 * extra tasks wait in the queue instead of starting more threads. The cached pool starts with no
 * threads and uses a SynchronousQueue, so each task goes to an idle thread or to a new one. In
 * every pool, threads idle for 15 seconds end.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    private static final int TIMEOUT_SECONDS = 15;

    public static ThreadPoolExecutor newThreadPool(int threadCount, String name) {
        return newThreadPoolWithQueue(threadCount, new LinkedBlockingQueue<>(), name);
    }

    public static ThreadPoolExecutor newThreadPoolWithQueue(int threadCount, LinkedBlockingQueue<Runnable> queue, String name) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(threadCount, threadCount, TIMEOUT_SECONDS, TimeUnit.SECONDS, queue, new NamedThreadFactory(name));
        // Without this, core threads of a fixed pool would never time out and an idle pool would
        // keep all threadCount threads alive.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static ThreadPoolExecutor newCachedThreadPool(String name) {
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, TIMEOUT_SECONDS, TimeUnit.SECONDS, new SynchronousQueue<>(), new NamedThreadFactory(name));
    }

    public static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger POOL_SEQUENCE = new AtomicInteger(1);
        private final String namePrefix;
        /**
         * Each factory counts its threads from 1, so the names run prefix plus 1, prefix plus 2,
         * and so on.
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        /**
         * The thread group is taken from the thread that constructs the factory, not from the one
         * that later submits tasks.
         */
        private final ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();

        public NamedThreadFactory(String name) {
            this.namePrefix = ThreadNames.toNamePrefix(name);
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(this.threadGroup, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
            // New threads inherit daemon status and priority from the thread that creates them.
            // Resetting both means pool threads keep the JVM alive and run at normal priority.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }

}
