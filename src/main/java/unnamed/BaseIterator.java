/*
 * Routes next() to nextItem(), leaves hasNext() to subclasses, and refuses remove() with
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

/** A base class for an {@link Iterator} whose elements come from {@link #nextItem()}. */
public abstract class BaseIterator<T> implements Iterator<T> {

    @Override
    public T next() {
        return nextItem();
    }

    public abstract T nextItem();

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
