/*
 * Runs a task's runCheck() on a single background thread shared by every task. The first run comes
 * after the given delay, then it repeats every getIntervalMillis() until setStop(true). Only the
 * first run's result reaches the returned future, because each later run is scheduled from inside
 * the one before it and its future is dropped.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** A background check that a scheduler runs every interval once its dependencies have run, until it stops. */
public abstract class BaseTask {
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    protected final TaskContext context;
    private boolean stop;

    public BaseTask(TaskContext context) {
        this.context = context;
    }

    public abstract String getName();

    public abstract boolean isRepeatable();

    public abstract long[] getDependencies();

    public abstract long getIntervalMillis();

    public abstract boolean runCheck();

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    /** Runs runCheck() on the background scheduler after the delay, then every interval until the task stops; the future gives this run's result. */
    public ScheduledFuture<Boolean> schedule(long delayMillis) {
        return scheduler.schedule(() -> {
            boolean result = runCheck();
            // The check runs before stop is read, so a task stopped while waiting still runs once
            // more.
            if (!stop) {
                schedule(getIntervalMillis());
            }
            return result;
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
