package unnamed;

public class DoubleMappingIterator extends Iterators.ObjectIterator {

    private final Iterators.LongIterator source;
    private final ToDoubleMapper mapper;

    public DoubleMappingIterator(Iterators.LongIterator source, ToDoubleMapper mapper) {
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
