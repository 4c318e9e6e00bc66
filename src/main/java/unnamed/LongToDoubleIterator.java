/*
 * Lazily maps a LongIterator to doubles: hasNext only asks the source, and each nextDouble pulls
 * one long and runs it through the mapper, so nothing is computed before it is read.
 */
package unnamed;

public class LongToDoubleIterator extends PrimitiveIterators.DoubleIterator {

    private final PrimitiveIterators.LongIterator source;
    private final LongToDoubleMapper mapper;

    public LongToDoubleIterator(PrimitiveIterators.LongIterator source, LongToDoubleMapper mapper) {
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
