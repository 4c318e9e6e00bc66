/*
 * Yields a running fold of a long iterator: first the initial value, then after each source
 * element the accumulator's result.
 */
package unnamed;

public class LongScanIterator extends PrimitiveAdvancingIterators.LongIteratorBase {
    private final PrimitiveIterators.LongIterator source;
    private final long initial;
    private final LongBinaryMapper accumulator;

    public LongScanIterator(PrimitiveIterators.LongIterator source, long initial, LongBinaryMapper accumulator) {
        this.source = source;
        this.initial = initial;
        this.accumulator = accumulator;
    }

    /**
     * While isInit is false it emits initial; after that each source value l gives f(previous, l).
     * With addition, initial 0 and source 1, 2, 3 it yields 0, 1, 3, 6; an empty source yields
     * only 0.
     */
    public void computeNext() {
        if (!isInit) {
            hasNextValue = true;
            nextValue = initial;
            return;
        }
        if (hasNextValue = source.hasNext()) {
            long l = source.next();
            nextValue = accumulator.applyAsLong(nextValue, l);
        }
    }
}
