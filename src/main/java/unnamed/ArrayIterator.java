/*
 * Walks a caller's array in index order without copying it, so later writes to the array show
 * through.
 */
package unnamed;

//generate iterator from T[] data
public class ArrayIterator<T> extends BaseIterator<T> {
    private int position;
    private final T[] items;

    public ArrayIterator(T[] data) {
        this.items = data;
        this.position = 0;
    }

    @Override
    public T nextItem() {
        // Past the end this throws ArrayIndexOutOfBoundsException.
        return this.items[this.position++];
    }

    @Override
    public boolean hasNext() {
            return this.position < this.items.length;
    }
}
