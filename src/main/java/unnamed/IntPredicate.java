/*
 * Test on a primitive int, with no boxing to Integer.
 */
package unnamed;

public interface IntPredicate {
    boolean test(int value);
}
