/*
 * Adds one-element lookahead to an iterator. peek pulls the next source element into a buffer, and
 * next returns the buffered element and clears it. This is why hasNext must count a buffered
 * element even when the source is drained. The index counts the elements returned by next.
 */
package unnamed;

import java.util.Iterator;

/** Wraps an {@link Iterator}: {@link #peek()} shows the next element and {@link #getIndex()} its index. */
public class SourceIterator<T> implements Iterator<T> {
    private final Iterator<? extends T> source;
    private int index;
    private boolean peeked;
    private T peekedValue;

    public SourceIterator(Iterator<? extends T> source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return peeked || source.hasNext();
    }

    @Override
    public T next() {
        T value = peek();
        peeked = false;
        peekedValue = null;
        // Starts at 0, so after two next calls getIndex returns 2, the index of the element that
        // peek would show next.
        index++;
        return value;
    }

    /**
     * Repeated peeks return the same element. Peeking at an exhausted source passes on whatever
     * the source's next throws.
     */
    public T peek() {
        if (!peeked) {
            peekedValue = source.next();
            peeked = true;
        }
        return peekedValue;
    }

    public int getIndex() {
        return index;
    }
}
