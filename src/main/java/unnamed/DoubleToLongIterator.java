/*
 * Maps each double from the source to a long through the mapper, lazily, one value per call, with
 * no buffering.
 */
package unnamed;

public class DoubleToLongIterator extends PrimitiveIterators.LongIterator {
    private final PrimitiveIterators.DoubleIterator source;
    private final DoubleToLongMapper mapper;

    public DoubleToLongIterator(PrimitiveIterators.DoubleIterator source, DoubleToLongMapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    public long nextLong() {
        // Has exactly as many elements as the source, since hasNext simply defers to it.
        return mapper.applyAsLong(source.nextDouble());
    }

    public boolean hasNext() {
        return source.hasNext();
    }
}
