/*
 * Endless long iterator: hasNext always returns true, and each nextLong calls the supplier, so
 * callers must bound the iteration.
 */
package unnamed;

public class LongSupplierIterator extends PrimitiveIterators.LongIterator {
    private final LongSupplier supplier;

    public LongSupplierIterator(LongSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public long nextLong() {
        return supplier.getAsLong();
    }

    @Override
    public boolean hasNext() {
        return true;
    }
}
