/*
 * Function of two double operands that returns a double without boxing.
 */
package unnamed;

public interface DoubleBinaryOperator {
    double applyAsDouble(final double op1, final double op2);
}
