/*
 * Chains FailableLongUnaryOperators in either order and gives the identity.
 */
package unnamed;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class FailableLongUnaryOperators {
    public static FailableLongUnaryOperator andThen(FailableLongUnaryOperator operator, FailableLongUnaryOperator after) {
        Objects.requireNonNull(after);
        // Applies operator first; with operator x + 1 and after x * 2, input 3 gives 8.
        return value -> after.applyAsLong(operator.applyAsLong(value));
    }

    public static FailableLongUnaryOperator compose(FailableLongUnaryOperator operator, FailableLongUnaryOperator before) {
        Objects.requireNonNull(before);
        // Applies before first; with operator x + 1 and before x * 2, input 3 gives 7.
        return value -> operator.applyAsLong(before.applyAsLong(value));
    }

    public static long applyIdentity(long value) throws Throwable {
        return value;
    }
}
