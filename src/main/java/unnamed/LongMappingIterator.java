/*
 * Lazily transforms a long iterator: each nextLong reads one source value and applies the mapper,
 * while hasNext simply mirrors the source.
 */
package unnamed;

public class LongMappingIterator extends PrimitiveIterators.LongIterator {
    private final PrimitiveIterators.LongIterator source;
    private final LongTransform mapper;

    public LongMappingIterator(PrimitiveIterators.LongIterator source, LongTransform mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public long nextLong() {
        return this.mapper.applyAsLong(this.source.nextLong());
    }

    @Override
    public boolean hasNext() {
        return this.source.hasNext();
    }
}
