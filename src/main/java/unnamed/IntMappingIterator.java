/*
 * Wraps an int iterator and applies an IntUnaryMapper to each value as it is pulled, so mapping is
 * lazy and the wrapper runs out exactly when the source does.
 */
package unnamed;

public class IntMappingIterator extends PrimitiveIterators.IntIterator {
    private final PrimitiveIterators.IntIterator source;
    private final IntUnaryMapper mapper;

    public IntMappingIterator(PrimitiveIterators.IntIterator source, IntUnaryMapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public int nextInt() {
        return mapper.applyAsInt(source.nextInt());
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }
}
