/*
 * Joins two failable bi-predicates into one: test passes both of them and its two arguments to
 * FailableBiPredicates.testBoth, while and, negate and or wrap this object through the matching
 * FailableBiPredicates helpers. Any Throwable from testing leaves test unchanged through rethrow,
 * so checked exceptions can reach callers even though test declares none.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class AndBiPredicate implements FailableBiPredicate {
    public final FailableBiPredicate first;
    public final FailableBiPredicate second;

    public AndBiPredicate(FailableBiPredicate first, FailableBiPredicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public FailableBiPredicate and(FailableBiPredicate other) {
        return FailableBiPredicates.and(this, other);
    }

    @Override
    public FailableBiPredicate negate() {
        return FailableBiPredicates.negate(this);
    }

    @Override
    public FailableBiPredicate or(FailableBiPredicate other) {
        return FailableBiPredicates.or(this, other);
    }

    @Override
    public final boolean test(Object t, Object u) {
        try {
            return FailableBiPredicates.testBoth(first, second, t, u);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // rethrows any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
