/*
 * Skips the first limit elements lazily: hasNext discards source values until limit are consumed,
 * then nextLong passes through. Limit 2 over 5, 6, 7 yields only 7, but nextLong without hasNext
 * skips nothing.
 */
package unnamed;

public class SkippingLongIterator extends PrimitiveIterators.LongIterator {

    private final PrimitiveIterators.LongIterator source;
    private final long limit;
    private long consumed;

    public SkippingLongIterator(PrimitiveIterators.LongIterator source, long limit) {
        this.source = source;
        this.limit = limit;
        this.consumed = 0L;
    }

    @Override
    public long nextLong() {
        return source.nextLong();
    }

    @Override
    public boolean hasNext() {
        while(source.hasNext() && consumed != limit) {
            source.nextLong();
            consumed++;
        }

        return source.hasNext();
    }
}
