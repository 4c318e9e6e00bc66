/*
 * Single-method queue whose enqueue returns a boolean for each item.
 */
package unnamed;

/** The host's queue for the SDK's runnables (AdConfig2.getRunnableQueueClass). */
public interface RunnableQueue<T> {
    boolean enqueue(T item);
}
