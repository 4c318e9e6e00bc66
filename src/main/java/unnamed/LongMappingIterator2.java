package unnamed;

public class LongMappingIterator2 extends PrimitiveIterators.LongIterator {
    private final PrimitiveIterators.DoubleSource source;
    private final DoubleToLongMapper mapper;

    public LongMappingIterator2(PrimitiveIterators.DoubleSource DoubleSource, DoubleToLongMapper paramMapper) {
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
