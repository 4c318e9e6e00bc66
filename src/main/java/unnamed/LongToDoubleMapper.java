/*
 * A function from one long value to a double result.
 */
package unnamed;

public interface LongToDoubleMapper {
    double applyAsDouble(long value);
}
