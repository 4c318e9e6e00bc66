/*
 * Wraps one LongIterator: generate and empty create the source, limit wraps it in a counting
 * iterator, and iterator hands it out, so values are produced only as they are read.
 */
package unnamed;

/** A lazy stream of {@code long} values. */
public final class LongValueStream {
    private final PrimitiveIterators.LongIterator iterator;

    private LongValueStream(PrimitiveIterators.LongIterator iterator) {
        this.iterator = iterator;
    }

    public static LongValueStream generate(LongSupplier supplier) {
        return new LongValueStream(new LongSupplierIterator(supplier));
    }

    public static LongValueStream empty() {
        return new LongValueStream(new LongArrayIterator(new long[0]));
    }

    /**
     * The new stream reads through this stream's iterator, so reading one advances the other.
     * Example: maxSize 3 over 5,6,7,8 yields 5,6,7, and then hasNext is false without asking the
     * source; maxSize 0 or less gives nothing.
     */
    public LongValueStream limit(final long maxSize) {
        return new LongValueStream(new PrimitiveIterators.LongIterator() {
            private long count;

            @Override
            public boolean hasNext() {
                return count < maxSize && iterator.hasNext();
            }

            @Override
            public long nextLong() {
                count++;
                return iterator.nextLong();
            }
        });
    }

    public PrimitiveIterators.LongIterator iterator() {
        return iterator;
    }
}
