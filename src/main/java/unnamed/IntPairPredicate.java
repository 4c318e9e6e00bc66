/*
 * Two-int test; of adapts a one-int predicate by ignoring the first value and testing only the
 * second.
 */
package unnamed;

import java.util.Objects;

public interface IntPairPredicate {
    boolean test(int value1, int value2);

    class IntPairPredicates {
        private IntPairPredicates() {
        }

        public static IntPairPredicate of(IntPredicate predicate) {
            Objects.requireNonNull(predicate);
            return (t, u) -> predicate.test(u);
        }
    }
}
