/*
 * A function that combines two long values into one long result.
 */
package unnamed;

public interface LongBinaryMapper {
    long applyAsLong(long left, long right);
}
