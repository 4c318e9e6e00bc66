/*
 * Endless int iterator: hasNext is always true and each nextInt pulls a fresh value from the
 * supplier, so callers must bound it.
 */
package unnamed;

public class IntSupplierIterator extends PrimitiveIterators.IntIterator {
    private final IntSource supplier;

    public IntSupplierIterator(IntSource supplier) {
        this.supplier = supplier;
    }

    @Override
    public int nextInt() {
        return this.supplier.getAsInt();
    }

    @Override
    public boolean hasNext() {
        return true;
    }
}
