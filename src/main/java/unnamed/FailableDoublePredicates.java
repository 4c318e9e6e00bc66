/*
 * Builds and, or and negation of FailableDoublePredicates as lambdas, plus a constant false test
 * for delegating classes.
 */
package unnamed;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class FailableDoublePredicates {
    public static FailableDoublePredicate and(FailableDoublePredicate predicate, FailableDoublePredicate other) {
        Objects.requireNonNull(other);
        // The second predicate runs only when the first passes.
        return value -> predicate.test(value) && other.test(value);
    }

    public static FailableDoublePredicate negate(FailableDoublePredicate predicate) {
        return value -> !predicate.test(value);
    }

    public static FailableDoublePredicate or(FailableDoublePredicate predicate, FailableDoublePredicate other) {
        Objects.requireNonNull(other);
        // The second predicate runs only when the first fails.
        return value -> predicate.test(value) || other.test(value);
    }

    public static boolean returnFalse(double value) throws Throwable {
        return false;
    }
}
