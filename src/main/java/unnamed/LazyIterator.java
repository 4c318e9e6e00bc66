/*
 * Delays calling the iterable's iterator() until the first hasNext, next or remove, then passes
 * every call on to that one iterator.
 */
package unnamed;

import java.util.Iterator;

public class LazyIterator<T> implements Iterator<T> {

    private Iterator<? extends T> current;
    private final Iterable<? extends T> source;

    public LazyIterator(Iterable<? extends T> iterable) {
        source = iterable;
    }

    /**
     * The iterator is created once and reused, so this gives a single pass over the source.
     */
    private void ensureIterator() {
        if (current != null)
            return;
        current = source.iterator();
    }

    @Override
    public boolean hasNext() {
        ensureIterator();
        return current.hasNext();
    }

    @Override
    public T next() {
        ensureIterator();
        return current.next();
    }

    @Override
    public void remove() {
        ensureIterator();
        // Whether remove works depends on the underlying iterator.
        current.remove();
    }
}
