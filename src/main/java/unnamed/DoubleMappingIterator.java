package unnamed;

public class DoubleMappingIterator extends PrimitiveIterators.DoubleSource {

    private final PrimitiveIterators.LongIterator source;
    private final ToDoubleMapper mapper;

    public DoubleMappingIterator(PrimitiveIterators.LongIterator source, ToDoubleMapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public double nextDouble() {
        return mapper.applyAsDouble(source.nextLong());
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }
}
