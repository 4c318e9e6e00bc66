/*
 * Int iterator that yields only the source values passing a predicate, reading one matching value
 * ahead. hasNext advances the source to the next match and sets peeked, so repeated hasNext calls
 * use up no more values. nextInt returns that value and clears peeked.
 */
package unnamed;

import java.util.NoSuchElementException;

public class FilteringIntIterator extends PrimitiveIterators.IntIterator {

    private final PrimitiveIterators.IntIterator source;
    private final IntPredicate predicate;
    private int nextValue;
    private boolean nextReady;
    private boolean peeked;

    public FilteringIntIterator(PrimitiveIterators.IntIterator iterator, IntPredicate condition) {
        this.source = iterator;
        this.predicate = condition;
    }

    private void advance() {
        while (this.source.hasNext()) {
            this.nextValue = this.source.nextInt();
            if (this.predicate.test(nextValue)) {
                this.nextReady = true;
                return;
            }
        }
        // The source is exhausted. nextValue still holds the last rejected value, but it is never
        // returned.
        this.nextReady = false;
    }

    @Override
    public int nextInt() {
        if (!peeked) {
            // Without an earlier hasNext, nextInt does the look-ahead itself.
            nextReady = hasNext();
        }
        if (!nextReady) {
            throw new NoSuchElementException();
        }
        peeked = false;
        return nextValue;
    }

    @Override
    public boolean hasNext() {
        if (!peeked) {
            advance();
            peeked = true;
        }
        return this.nextReady;
    }
}
