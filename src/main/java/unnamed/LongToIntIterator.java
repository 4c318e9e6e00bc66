/*
 * Lazily maps a LongIterator to ints with one mapper call per nextInt; its length is the source's,
 * since hasNext only asks the source.
 */
package unnamed;

public class LongToIntIterator extends PrimitiveIterators.IntIterator {
    private final PrimitiveIterators.LongIterator source;
    private final LongToIntMapper mapper;

    public LongToIntIterator(PrimitiveIterators.LongIterator source, LongToIntMapper mapper) {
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
