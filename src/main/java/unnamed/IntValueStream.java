/*
 * Wraps an int iterator. Each operation returns a new stream over a wrapping iterator, and values
 * are pulled only when the caller consumes iterator().
 */
package unnamed;

/** A lazy stream of {@code int} values. */
public final class IntValueStream {
    private final PrimitiveIterators.IntIterator iterator;

    private IntValueStream(PrimitiveIterators.IntIterator iterator) {
        this.iterator = iterator;
    }

    public static IntValueStream generate(IntSource supplier) {
        return new IntValueStream(new IntSupplierIterator(supplier));
    }

    public static IntValueStream empty() {
        return new IntValueStream(new RangeIterator(0, -1));
    }

    /**
     * Counts values as they are taken, so hasNext turns false after maxSize values even if the
     * source has more; limit(3) on generate yields three values. A maxSize of 0 or less yields
     * none.
     */
    public IntValueStream limit(final long maxSize) {
        return new IntValueStream(new PrimitiveIterators.IntIterator() {
            private long count;

            @Override
            public boolean hasNext() {
                return count < maxSize && iterator.hasNext();
            }

            @Override
            public int nextInt() {
                count++;
                return iterator.nextInt();
            }
        });
    }

    public PrimitiveIterators.IntIterator iterator() {
        return iterator;
    }
}
