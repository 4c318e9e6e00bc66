/*
 * Walks a long array in order, returning primitives through nextLong without boxing.
 */
package unnamed;

public class LongArrayIterator extends PrimitiveIterators.LongIterator {
    private final long[] values;
    private int index;

    public LongArrayIterator(long[] values) {
        this.values = values;
        this.index = 0;
    }

    @Override
    public long nextLong() {
        // Calling this past the end throws ArrayIndexOutOfBoundsException, so check hasNext first.
        return this.values[this.index++];
    }

    @Override
    public boolean hasNext() {
        return this.index < this.values.length;
    }
}
