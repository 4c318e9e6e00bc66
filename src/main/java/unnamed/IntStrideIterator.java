/*
 * Yields every step-th int: each nextInt returns one value and then discards up to step minus one
 * more, so step 3 over 1..7 gives 1, 4, 7.
 */
package unnamed;

public class IntStrideIterator extends PrimitiveIterators.IntIterator {
    private final PrimitiveIterators.IntIterator source;
    private final int step;


    public IntStrideIterator(PrimitiveIterators.IntIterator source, int step) {
        this.source = source;
        this.step = step;
    }

    @Override
    public int nextInt() {
        int i = source.nextInt();

        for (int j = 1; j < step && source.hasNext(); j++) {
            source.nextInt();
        }

        return i;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }
}
