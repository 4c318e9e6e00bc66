/*
 * Yields every int of first, then every int of second. firstActive flips only inside hasNext(), so
 * callers must call hasNext() before nextInt() for the switch to happen.
 */
package unnamed;

/**
 * Iterator that concatenates two iterators.
 */
public class ConcatIntIterator extends PrimitiveIterators.IntIterator {
    private final PrimitiveIterators.IntIterator first;
    private final PrimitiveIterators.IntIterator second;
    private boolean firstActive;
    
    public ConcatIntIterator(PrimitiveIterators.IntIterator first, PrimitiveIterators.IntIterator second) {
        this.first = first;
        this.second = second;
        this.firstActive = true;
    }
    
    @Override
    public int nextInt() {
        return firstActive ? first.nextInt() : second.nextInt();
    }
    
    @Override
    public boolean hasNext() {
        if (firstActive) {
            if (first.hasNext()) {
                return true;
            }
            // Once flipped it never returns to first, even if first later has more elements.
            firstActive = false;
        }
        return second.hasNext();
    }
}
