/*
 * Answers the opposite of the wrapped FailableBiPredicate through
 * FailableBiPredicates.testNegated; and, or and negate combine through the same helper class.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class NegatedBiPredicate implements FailableBiPredicate {
    public final FailableBiPredicate predicate;

    public NegatedBiPredicate(FailableBiPredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public FailableBiPredicate and(FailableBiPredicate predicate) {
        return FailableBiPredicates.and(this, predicate);
    }

    @Override
    public FailableBiPredicate negate() {
        return FailableBiPredicates.negate(this);
    }

    @Override
    public FailableBiPredicate or(FailableBiPredicate predicate) {
        return FailableBiPredicates.or(this, predicate);
    }

    @Override
    public final boolean test(Object first, Object second) {
        try {
            return FailableBiPredicates.testNegated(this.predicate, first, second);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The unchecked cast to T is erased, so the original throwable is thrown unwrapped. The
     * RuntimeException return type is never produced and only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
