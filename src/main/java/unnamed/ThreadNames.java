/*
 * Builds a thread-name prefix by appending a dash, so "ThreadRunner" becomes "ThreadRunner-".
 */
package unnamed;

public class ThreadNames {
    /** The prefix of a pool's thread names: the pool's name and a dash. */
    public static String toNamePrefix(String name) {
        return name + "-";
    }
}
