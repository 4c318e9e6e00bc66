/*
 * Yields an endless sequence seed, f(seed), f(f(seed)), and so on. hasNext is always true, so
 * callers must bound the iteration themselves.
 */
package unnamed;

public class IterateIterator<T> extends BaseIterator<T> {
    private final UnaryTransform<T> function;
    private T item;

    public IterateIterator(T seed, UnaryTransform<T> function) {
        this.function = function;
        item = seed;
    }

    @Override
    public T nextItem() {
        T current = item;
        item = function.apply(current);
        return current;
    }

    @Override
    public boolean hasNext() {
        return true;
    }
}
