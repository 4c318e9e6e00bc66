/*
 * Combines two FailableIntPredicate instances with a short-circuit AND. test delegates to
 * FailableIntPredicates.testAnd. and, negate and or wrap this object into further composites
 * through the same helper class, so chains nest as new predicate objects.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class AndIntPredicate implements FailableIntPredicate {
    public final FailableIntPredicate first;
    public final FailableIntPredicate second;

    public AndIntPredicate(FailableIntPredicate first, FailableIntPredicate second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The erased generic cast lets any checked Throwable escape test, which declares none, and the
     * Throwable is rethrown unchanged rather than wrapped. The RuntimeException return type only
     * lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T)throwable;
    }

    @Override
    public FailableIntPredicate and(FailableIntPredicate other) {
        return FailableIntPredicates.and(this, other);
    }

    @Override
    public FailableIntPredicate negate() {
        return FailableIntPredicates.negate(this);
    }

    @Override
    public FailableIntPredicate or(FailableIntPredicate other) {
        return FailableIntPredicates.or(this, other);
    }

    @Override
    public final boolean test(int value) {
        try {
            // second is evaluated only when first returns true. A null first fails here with a
            // NullPointerException, which rethrow passes on.
            return FailableIntPredicates.testAnd(this.first, this.second, value);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
}
