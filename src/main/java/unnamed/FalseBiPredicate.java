/*
 * A stateless FailableBiPredicate shared through INSTANCE. test hands both arguments to
 * FailableBiPredicates.returnFalse, and and, negate and or wrap this object into composites
 * through FailableBiPredicates.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class FalseBiPredicate implements FailableBiPredicate {

    /**
     * One shared instance is enough because the class holds no fields.
     */
    public static final FalseBiPredicate INSTANCE = new FalseBiPredicate();

    /**
     * The erased cast lets a checked Throwable from returnFalse leave test unchanged, without
     * wrapping, even though test declares no checked exceptions.
     */
    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable throwable) throws T {
        throw (T) throwable;
    }

    @Override
    public org.apache.commons.lang3.function.FailableBiPredicate and(org.apache.commons.lang3.function.FailableBiPredicate failableBiPredicate) {
        return FailableBiPredicates.and(this, failableBiPredicate);
    }

    @Override
    public org.apache.commons.lang3.function.FailableBiPredicate negate() {
        return FailableBiPredicates.negate(this);
    }

    @Override
    public org.apache.commons.lang3.function.FailableBiPredicate or(org.apache.commons.lang3.function.FailableBiPredicate failableBiPredicate) {
        return FailableBiPredicates.or(this, failableBiPredicate);
    }

    @Override
    public final boolean test(java.lang.Object obj, java.lang.Object obj2) {
        try {
            return FailableBiPredicates.returnFalse(obj, obj2);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
