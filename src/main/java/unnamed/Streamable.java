package unnamed;

/** A lazy stream of {@code long} values. */
public final class Streamable {
    private final PrimitiveIterators.LongIterator iterator;

    private Streamable(PrimitiveIterators.LongIterator iterator) {
        this.iterator = iterator;
    }

    public static Streamable generate(LongSupplier supplier) {
        return new Streamable(new LongSupplierIterator(supplier));
    }

    public static Streamable empty() {
        return new Streamable(new LongArrayIterator(new long[0]));
    }

    public Streamable limit(final long maxSize) {
        return new Streamable(new PrimitiveIterators.LongIterator() {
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
