/*
 * Holds one process-wide status int in a volatile field, so a value written by updateStatus on one
 * thread is seen by getStatus on another; it reads 0 until first set.
 */
package unnamed;

/** The user status of the last activation, for the host to read. */
public class StatusNotifier {
    private static final StatusNotifier instance = new StatusNotifier();
    private volatile int status;

    public static StatusNotifier getInstance() {
        return instance;
    }

    public void updateStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
