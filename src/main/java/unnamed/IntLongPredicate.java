/*
 * Declares a test over an int index and a long value, with a factory that adapts a plain
 * LongPredicate by ignoring the index.
 */
package unnamed;

import java.util.Objects;

/** A predicate over an {@code int} and a {@code long} value. */
public interface IntLongPredicate {
    boolean test(int index, long value);

    class Predicates {
        private Predicates() {}

        public static IntLongPredicate fromLongPredicate(final LongPredicate predicate) {
            // A null predicate is rejected when adapting, not on the first test.
            Objects.requireNonNull(predicate);
            return new IntLongPredicate() {
                @Override
                public boolean test(int index, long value) {
                    return predicate.test(value);
                }
            };
        }
    }
}
