/*
 * A singleton long operator that returns its input unchanged, delegating composition to
 * FailableLongUnaryOperators. Checked exceptions from the delegated call are rethrown unwrapped
 * through an unchecked cast.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class FailableLongIdentityOperator implements FailableLongUnaryOperator {
    public static final FailableLongIdentityOperator INSTANCE = new FailableLongIdentityOperator();

    @Override
    public FailableLongUnaryOperator andThen(FailableLongUnaryOperator operator) {
        return FailableLongUnaryOperators.andThen(this, operator);
    }

    @Override
    public final long applyAsLong(long value) {
        try {
            // The delegate's return value is ignored; the input is returned as is.
            FailableLongUnaryOperators.applyIdentity(value);
            return value;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public FailableLongUnaryOperator compose(FailableLongUnaryOperator operator) {
        return FailableLongUnaryOperators.compose(this, operator);
    }

    /**
     * Because T is erased, the cast is unchecked at runtime and any Throwable, checked or not,
     * propagates as is; the method never returns, and its return type only lets callers write
     * throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
