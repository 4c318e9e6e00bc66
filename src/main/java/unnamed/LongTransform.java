/*
 * A function from one long value to another long value.
 */
package unnamed;

public interface LongTransform {
    long applyAsLong(long value);
}
