/*
 * Filters a source iterator lazily and looks ahead by one: hasNext runs advance once and caches
 * the match in current, and next returns it and clears peeked so the following hasNext searches
 * again. Repeated hasNext calls therefore neither skip nor retest elements.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator with predicate.
 */
public class ObjectFilterIterator<T> implements Iterator<T> {
    private final Iterator<? extends T> source;
    private final Predicate<? super T> predicate;
    /**
     * peeked means advance has already run for this position; hasPending means current holds a
     * match not yet returned.
     */
    private boolean peeked;
    private boolean hasPending;
    private T current;
    
    public ObjectFilterIterator(Iterator<? extends T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }
    
    /**
     * Example: with source 1,2,3,4 and an even-number predicate, the first call tests 1 and stops
     * on 2, the second tests 3 and stops on 4, and the third finds the source empty and sets
     * hasPending to false.
     */
    private void advance() {
        while (source.hasNext()) {
            T candidate = source.next();
            if (predicate.test(candidate)) {
                current = candidate;
                hasPending = true;
                return;
            }
        }
        hasPending = false;
    }
    
    @Override
    public boolean hasNext() {
        if (!peeked) {
            advance();
            peeked = true;
        }
        return hasPending;
    }
    
    @Override
    public T next() {
        if (!peeked) {
            hasPending = hasNext();
        }
        if (!hasPending) {
            throw new NoSuchElementException();
        }
        peeked = false;
        return current;
    }
    
    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
