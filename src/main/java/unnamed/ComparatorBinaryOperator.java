/*
 * Builds binary operators that keep the larger or the smaller of two values according to a
 * comparator.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;

public interface ComparatorBinaryOperator<T> extends BinaryTransform<T, T, T> {

    class ComparatorBinaryOperators {
        private ComparatorBinaryOperators() {
        }

        public static <T> ComparatorBinaryOperator<T> maxBy(Comparator<? super T> comparator) {
            Objects.requireNonNull(comparator);
            return new ComparatorBinaryOperator<T>() {

                @Override
                public T apply(T a, T b) {
                    // Returns b only when a compares less than b, so a tie returns a.
                    return comparator.compare(a, b) < 0 ? b : a;
                }
            };
        }

        public static <T> ComparatorBinaryOperator<T> minBy(Comparator<? super T> comparator) {
            Objects.requireNonNull(comparator);
            return new ComparatorBinaryOperator<T>() {

                @Override
                public T apply(T a, T b) {
                    // Returns b only when a compares greater than b, so a tie also returns a.
                    return comparator.compare(a, b) > 0 ? b : a;
                }
            };
        }

    }
}
