/*
 * A test on one long value, used to accept or reject it.
 */
package unnamed;

public interface LongPredicate {
    boolean test(long value);
}
