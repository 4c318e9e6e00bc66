/*
 * Abstract look-ahead iterators for int, long and double. A subclass implements one step method,
 * which either stores the next value and sets the ready flag or clears the flag. The base builds
 * hasNext and the unboxed next method on that step. The first hasNext runs the step lazily, and
 * each next returns the stored value and steps again at once, so the iterator always holds the
 * following value before the caller asks for it.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Primitive forms of {@link AdvancingIterator}: the step method fills the next value ahead of
 * {@code next}; the init flag is still false during the first step.
 */
public final class PrimitiveAdvancingIterators {

    private PrimitiveAdvancingIterators() {
    }

    public abstract static class IntIteratorBase extends PrimitiveIterators.IntIterator {
        /**
         * The fields are public so that step methods write the value and flags directly.
         */
        public int current;
        public boolean ready;
        public boolean started;

        @Override
        public boolean hasNext() {
            if (!started) {
                // advance runs before started is set, so a step method still sees started false on
                // its first call and can treat it as having no previous value.
                advance();
                started = true;
            }
            // Later hasNext calls do not step, so repeating them consumes nothing.
            return ready;
        }

        @Override
        public int nextInt() {
            // Going through hasNext makes sure the lazy first step has run even when next is
            // called without a prior hasNext.
            if (!hasNext()) {
                // Once a step clears ready, every later call throws here.
                throw new NoSuchElementException();
            }
            // The value is saved before advance overwrites current with the following element.
            int value = current;
            advance();
            return value;
        }

        public abstract void advance();
    }

    /**
     * Same protocol under other names: computeNext fills nextValue and hasNextValue, and isInit
     * marks that the first step has run.
     */
    public abstract static class LongIteratorBase extends PrimitiveIterators.LongIterator {
        public long nextValue;
        public boolean hasNextValue;
        public boolean isInit;

        @Override
        public boolean hasNext() {
            if (!isInit) {
                computeNext();
                isInit = true;
            }
            return hasNextValue;
        }

        @Override
        public long nextLong() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            long value = nextValue;
            computeNext();
            return value;
        }

        public abstract void computeNext();
    }

    /**
     * Same protocol as IntIteratorBase, carrying double values.
     */
    public abstract static class DoubleIteratorBase extends PrimitiveIterators.DoubleIterator {
        public double current;
        public boolean ready;
        public boolean started;

        @Override
        public boolean hasNext() {
            if (!started) {
                advance();
                started = true;
            }
            return ready;
        }

        @Override
        public double nextDouble() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            double value = current;
            advance();
            return value;
        }

        public abstract void advance();
    }
}
