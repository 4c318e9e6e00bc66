/*
 * Runnable that passes a fixed index to the holder's actionListener read at run time; it does
 * nothing when that listener is null.
 */
package unnamed;

/**
 * Dispatch task
 *
 */

public class DispatchTask implements Runnable {
    public final AdLoaderHolder owner;
    public final int index;

    @Override
    public void run() {
        ActionListener l = owner.actionListener;
        if (l != null) {
            l.onAction( index);
        }
    }

    public DispatchTask(AdLoaderHolder holder, int index) {
        this.owner = holder;
        this.index = index;
    }
}
