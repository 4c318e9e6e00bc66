/*
 * Maps an int to a double without boxing either value.
 */
package unnamed;

public interface IntToDoubleFunction {
    double applyAsDouble(int value);
}
