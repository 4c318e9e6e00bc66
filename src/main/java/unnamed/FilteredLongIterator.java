/*
 * Yields only the longs from a source iterator whose index and value pass a predicate, searching
 * lazily one match ahead. hasNext performs the search and caches the match, and nextLong consumes
 * it, so the two calls may be interleaved in any order.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Long iterator with predicate.
 */
public class FilteredLongIterator extends PrimitiveIterators.LongIterator {
    private final SourceIterator<Long> source;
    private final IntLongPredicate filter;
    /**
     * True while pendingValue and nextReady hold a search result that nextLong has not yet
     * consumed.
     */
    private boolean checked;
    private boolean nextReady;
    private long pendingValue;
    
    public FilteredLongIterator(SourceIterator<Long> source, IntLongPredicate filter) {
        this.source = source;
        this.filter = filter;
    }
    
    private void advance() {
        while (source.hasNext()) {
            // The index is read before next is called, and the index and value are tested
            // together.
            int k = source.getIndex();
            long v = source.next();
            if (filter.test(k, v)) {
                pendingValue = v;
                nextReady = true;
                return;
            }
        }
        nextReady = false;
    }
    
    @Override
    public long nextLong() {
        if (!checked) {
            nextReady = hasNext();
        }
        if (!nextReady) {
            throw new NoSuchElementException();
        }
        // Clearing the flag makes the next hasNext search again instead of returning the same
        // value twice.
        checked = false;
        return pendingValue;
    }
    
    @Override
    public boolean hasNext() {
        if (!checked) {
            advance();
            checked = true;
        }
        return nextReady;
    }
}
