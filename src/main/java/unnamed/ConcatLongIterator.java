package unnamed;

/** Iterates over the values of one long iterator, then those of another. */
public class ConcatLongIterator extends PrimitiveIterators.LongIterator {
    /**
     * Concatenate the two iterators given in the order.
     *
     * @param first The first iterator to exhaust.
     * @param second The second iterator to exhaust.
     */
    public ConcatLongIterator(PrimitiveIterators.LongIterator first, PrimitiveIterators.LongIterator second) {
        this.first = first;
        this.second = second;
        this.onFirst = true;
    }

    private final PrimitiveIterators.LongIterator first;
    private final PrimitiveIterators.LongIterator second;
    private boolean onFirst;

    @Override
    public boolean hasNext() {
        if (onFirst) {
            if (first.hasNext()) {
                return true;
            }
            onFirst = false;
        }
        return second.hasNext();
    }

    @Override
    public long nextLong() {
        return (onFirst ? first : second).nextLong();
    }
}
