/*
 * Mutable box whose Runnable can be set or replaced after the holder is created.
 */
package unnamed;

public final class RunnableHolder {
    public Runnable runnable;

    public RunnableHolder() {
    }
}
