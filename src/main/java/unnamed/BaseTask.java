package unnamed;

/** A background check that a scheduler runs every interval once its dependencies have run, until it stops. */
public abstract class BaseTask {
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
}
