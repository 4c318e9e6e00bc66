/*
 * A predicate on doubles that is false for every value, shared through INSTANCE, with its default
 * methods delegated to FailableDoublePredicates.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class FalseDoublePredicate implements FailableDoublePredicate{

    public static final FalseDoublePredicate INSTANCE = new FalseDoublePredicate();

    @Override
    public FailableDoublePredicate and(FailableDoublePredicate predicate) {
        // This always fails first, so the given predicate is never tested and the result is always
        // false.
        return FailableDoublePredicates.and(this, predicate);
    }

    @Override
    public FailableDoublePredicate negate() {
        // The negation is true for every value.
        return FailableDoublePredicates.negate(this);
    }

    @Override
    public FailableDoublePredicate or(FailableDoublePredicate predicate) {
        // The result is always whatever the given predicate returns.
        return FailableDoublePredicates.or(this, predicate);
    }

    @Override
    public final boolean test(double value) {
        try{
            return FailableDoublePredicates.returnFalse(value);
        }catch(Throwable ex){
            // Any Throwable is thrown as is, with no wrapping.
            throw rethrow(ex);
        }
    }

    // 不包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
