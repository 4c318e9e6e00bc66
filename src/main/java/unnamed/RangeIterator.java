package unnamed;

public class RangeIterator extends PrimitiveIterators.IntIterator {
    private final int end;
    private int next;
    private boolean hasMore;

    public RangeIterator(int paramInt1, int paramInt2) {
        this.end = paramInt2;
        this.next = paramInt1;
        this.hasMore = (paramInt1 <= paramInt2);
    }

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
