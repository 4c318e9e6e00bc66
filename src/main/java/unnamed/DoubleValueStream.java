package unnamed;

/** A lazy stream of {@code double} values. */
public final class DoubleValueStream {
    private final PrimitiveIterators.DoubleSource iterator;

    private DoubleValueStream(PrimitiveIterators.DoubleSource iterator) {
        this.iterator = iterator;
    }

    public static DoubleValueStream generate(final DoubleValueSupplier supplier) {
        return new DoubleValueStream(new PrimitiveIterators.DoubleSource() {
            @Override
            public boolean hasNext() {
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
        return new DoubleValueStream(new PrimitiveIterators.DoubleSource() {
            private long count;

            @Override
            public boolean hasNext() {
                return count < maxSize && iterator.hasNext();
            }

            @Override
            public double nextDouble() {
                count++;
                return iterator.nextDouble();
            }
        });
    }

    public PrimitiveIterators.DoubleSource iterator() {
        return iterator;
    }
}
