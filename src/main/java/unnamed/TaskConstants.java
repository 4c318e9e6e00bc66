/*
 * Holds one shared empty dependency array for the activator task.
 */
package unnamed;

public class TaskConstants {
    /** The activator waits for no other task. */
    public static final long[] ACTIVATOR_DEPENDENCIES = new long[0];
}
