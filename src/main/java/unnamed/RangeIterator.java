/*
 * Int iterator over the closed range from start to end, empty when start is greater than end.
 */
package unnamed;

public class RangeIterator extends PrimitiveIterators.IntIterator {
    private final int end;
    private int next;
    private boolean hasMore;

    public RangeIterator(int start, int end) {
        this.end = end;
        this.next = start;
        this.hasMore = (start <= end);
    }

    /**
     * Returns end once, then stops: RangeIterator(2, 4) gives 2, 3, 4, and (3, 3) gives only 3.
     */
    public int nextInt() {
        if (this.next >= this.end) {
            this.hasMore = false;
            return this.end;
        }
        return this.next++;
    }

    public boolean hasNext() {
        return this.hasMore;
    }
}
