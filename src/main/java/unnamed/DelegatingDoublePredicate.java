package unnamed;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class DelegatingDoublePredicate implements FailableDoublePredicate{

    public static final DelegatingDoublePredicate INSTANCE = new DelegatingDoublePredicate();

    @Override
    public FailableDoublePredicate and(FailableDoublePredicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public FailableDoublePredicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public FailableDoublePredicate or(FailableDoublePredicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    @Override
    public final boolean test(double value) {
        try{
            return PredicateUtils.testValue(value);
        }catch(Throwable ex){
            throw rethrow(ex);
        }
    }

    // 不包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
