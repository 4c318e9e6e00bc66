/*
 * Lazily filters a double iterator so that only values the predicate accepts come out; hasNext
 * pulls ahead from the source until a match is buffered, and nextDouble hands that buffered value
 * out.
 */
package unnamed;

import java.util.NoSuchElementException;

public class DoubleFilterIterator extends PrimitiveIterators.DoubleIterator {
    private final PrimitiveIterators.DoubleIterator source;
    private final DoublePredicate predicate;
    /**
     * True while a lookahead result is held; only nextDouble clears it, after returning a value,
     * so repeated hasNext calls never advance the source.
     */
    private boolean peeked;
    private double bufferedValue;
    private boolean hasBufferedValue;

    public DoubleFilterIterator(PrimitiveIterators.DoubleIterator source, DoublePredicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    /**
     * Example: a source of 1, 2, 3 with an even test rejects 1, buffers 2 and stops before reading
     * 3.
     */
    private void fillBuffer() {
        while(this.source.hasNext()) {
            this.bufferedValue = this.source.nextDouble();
            if (this.predicate.test(this.bufferedValue)) {
                this.hasBufferedValue = true;
                return;
            }
        }

        this.hasBufferedValue = false;
    }

    @Override
    public double nextDouble() {
        if (!this.peeked) {
            this.hasBufferedValue = this.hasNext();
        }

        if (!this.hasBufferedValue) {
            throw new NoSuchElementException();
        } else {
            this.peeked = false;
            return this.bufferedValue;
        }
    }

    @Override
    public boolean hasNext() {
        if (!this.peeked) {
            this.fillBuffer();
            this.peeked = true;
        }

        return this.hasBufferedValue;
    }
}
