package unnamed;

public class DoubleToLongIterator extends PrimitiveIterators.LongIterator {
    private final PrimitiveIterators.DoubleSource source;
    private final DoubleToLongMapper mapper;

    public DoubleToLongIterator(PrimitiveIterators.DoubleSource DoubleSource, DoubleToLongMapper paramMapper) {
        source = DoubleSource;
        mapper = paramMapper;
    }

    public long nextLong() {
        return mapper.applyAsLong(source.nextDouble());
    }

    public boolean hasNext() {
        return source.hasNext();
    }
}
