/*
 * Combines raw FailableBiPredicates into and, or and negation, and holds fixed tests, so that
 * predicate classes can delegate their default methods to these static helpers.
 */
package unnamed;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class FailableBiPredicates {
    public static FailableBiPredicate and(FailableBiPredicate predicate, FailableBiPredicate other) {
        // Only the second predicate is checked for null; a null first one fails later, when
        // tested.
        Objects.requireNonNull(other);
        return new AndBiPredicate(predicate, other);
    }

    public static FailableBiPredicate negate(FailableBiPredicate predicate) {
        return new NegatedBiPredicate(predicate);
    }

    public static FailableBiPredicate or(FailableBiPredicate predicate, FailableBiPredicate other) {
        Objects.requireNonNull(other);
        // Short-circuits: the second predicate is not tested when the first returns true.
        return (t, u) -> predicate.test(t, u) || other.test(t, u);
    }

    public static boolean testNegated(FailableBiPredicate predicate, Object t, Object u) throws Throwable {
        return !predicate.test(t, u);
    }

    public static boolean testBoth(FailableBiPredicate first, FailableBiPredicate second, Object t, Object u) throws Throwable {
        // Short-circuits the same way on a false first result.
        return first.test(t, u) && second.test(t, u);
    }

    public static boolean returnFalse(Object t, Object u) throws Throwable {
        return false;
    }
}
