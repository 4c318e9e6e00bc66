/*
 * Static helpers that compose FailableIntPredicate instances by AND, OR and negation, plus
 * constant true and false predicates and plain true/false method bodies. and returns an
 * AndIntPredicate, while or and negate return lambdas that call testOr and testNegated, so the
 * operands only run when the result is tested.
 */
package unnamed;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class FailableIntPredicates {
    public static FailableIntPredicate and(FailableIntPredicate failableIntPredicate, FailableIntPredicate failableIntPredicate2) {
        // Only the second operand is null-checked, and it fails when the predicates are combined;
        // a null first operand fails only when the result is tested. or behaves the same way.
        Objects.requireNonNull(failableIntPredicate2);
        return new AndIntPredicate(failableIntPredicate, failableIntPredicate2);
    }

    public static FailableIntPredicate negate(final FailableIntPredicate failableIntPredicate) {
        return value -> testNegated(failableIntPredicate, value);
    }

    public static FailableIntPredicate or(FailableIntPredicate failableIntPredicate, FailableIntPredicate failableIntPredicate2) {
        Objects.requireNonNull(failableIntPredicate2);
        return value -> testOr(failableIntPredicate, failableIntPredicate2, value);
    }

    public static <E extends Throwable> FailableIntPredicate<E> falsePredicate() {
        return FailableIntPredicate.FALSE;
    }

    public static boolean returnFalse(int i) throws Throwable {
        return false;
    }

    public static boolean returnTrue(int i) throws Throwable {
        return true;
    }

    /**
     * Short-circuits: test2 runs only if test returns true. For example, if test is false for 5,
     * test2 is never called for 5.
     */
    public static boolean testAnd(FailableIntPredicate test, FailableIntPredicate test2, int i) throws Throwable {
        return test.test(i) && test2.test(i);
    }

    public static boolean testNegated(FailableIntPredicate failableIntPredicate, int i) throws Throwable {
        return !failableIntPredicate.test(i);
    }

    /**
     * Short-circuits the other way: test2 runs only when test returns false.
     */
    public static boolean testOr(FailableIntPredicate test, FailableIntPredicate test2, int i) throws Throwable {
        return test.test(i) || test2.test(i);
    }

    public static <E extends Throwable> FailableIntPredicate<E> truePredicate() {
        return FailableIntPredicate.TRUE;
    }
}
