package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** A base class for simplifying development of an {@link Iterator}. */
public abstract class AdvancingIterator<T> implements Iterator<T> {

    /** The next value for the {@link Iterator}. */
    public T current;

    /** {@code true} if {@code current} holds a value for the next value. */
    public boolean ready;

    /** {@code true} if the concrete {@link Iterator} has been started. */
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
    public T next() {
        if (!started) {
            hasNext();
        }
        if (!ready) {
            throw new NoSuchElementException();
        }
        T value = current;
        advance();
        if (!ready) {
            current = null;
        }
        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }

    /** Advance forward to set the {@link #current} and {@link #ready} values. */
    public abstract void advance();
}
