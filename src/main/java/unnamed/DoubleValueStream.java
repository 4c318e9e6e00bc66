/*
 * Builds lazy double sequences: generate pulls endlessly from a supplier, empty has no values, and
 * limit wraps the current iterator with a counter. Nothing is computed until the returned iterator
 * is read.
 */
package unnamed;

/** A lazy stream of {@code double} values. */
public final class DoubleValueStream {
    private final PrimitiveIterators.DoubleIterator iterator;

    private DoubleValueStream(PrimitiveIterators.DoubleIterator iterator) {
        this.iterator = iterator;
    }

    public static DoubleValueStream generate(final DoubleValueSupplier supplier) {
        return new DoubleValueStream(new PrimitiveIterators.DoubleIterator() {
            @Override
            public boolean hasNext() {
                // Never ends on its own, so a generated stream needs limit or another bound before
                // it is drained.
                return true;
            }

            @Override
            public double nextDouble() {
                return supplier.getAsDouble();
            }
        });
    }

    public static DoubleValueStream empty() {
        return new DoubleValueStream(new DoubleArrayIterator(new double[0]));
    }

    public DoubleValueStream limit(final long maxSize) {
        return new DoubleValueStream(new PrimitiveIterators.DoubleIterator() {
            // Counts values already returned; with maxSize 3 over a generated stream, hasNext
            // turns false after the third nextDouble.
            private long count;

            @Override
            public boolean hasNext() {
                // A maxSize of zero or less makes the stream empty. The new stream shares this
                // stream's iterator, so reading both consumes the same source.
                return count < maxSize && iterator.hasNext();
            }

            @Override
            public double nextDouble() {
                count++;
                return iterator.nextDouble();
            }
        });
    }

    public PrimitiveIterators.DoubleIterator iterator() {
        return iterator;
    }
}
