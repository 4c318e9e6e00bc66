package unnamed;

public class IntFunctionIterator extends PrimitiveIterators.IntIterator {
    private final PrimitiveIterators.LongIterator source;
    private final LongToIntMapper mapper;

    public IntFunctionIterator(PrimitiveIterators.LongIterator source, LongToIntMapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public int nextInt() {
        return mapper.applyAsInt(source.nextLong());
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }
}
