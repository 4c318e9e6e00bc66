/*
 * Accepts two ints at once, with helpers that build such consumers by splitting the pair between
 * two single-int consumers or by chaining two pair consumers.
 */
package unnamed;

public interface IntPairConsumer {


    void accept(int value1, int value2);

    public class Combinators {

        private Combinators() {
        }

        /**
         * value1 goes to left and value2 goes to right. A null side is skipped, so half of the
         * pair is dropped.
         */
        public static IntPairConsumer ofConsumers(final IntValueConsumer left, final IntValueConsumer right) {
            return new IntPairConsumer() {
                @Override
                public void accept(int value1, int value2) {
                    if (left != null) {
                        left.accept(value1);
                    }
                    if (right != null) {
                        right.accept(value2);
                    }
                }
            };
        }

        /**
         * Both consumers receive the same pair, and first runs before second.
         */
        public static IntPairConsumer combine(IntPairConsumer first, final IntPairConsumer second) {
            return new IntPairConsumer() {
                @Override
                public void accept(int value1, int value2) {
                    first.accept(value1, value2);
                    second.accept(value1, value2);
                }
            };
        }
    }
}
