/*
 * Yields the running reduction of a double source. Until the base marks the iteration started, a
 * value passes through as is; after that, each value is combined with the previous result. For
 * example, 1, 2, 3 under addition gives 1, 3, 6, and when the source runs out, current keeps the
 * last result.
 */
package unnamed;

public class DoubleScanIterator extends PrimitiveAdvancingIterators.DoubleIteratorBase {
    private final PrimitiveIterators.DoubleIterator source;
    private final DoubleBinaryOperator reducer;

    public DoubleScanIterator(PrimitiveIterators.DoubleIterator source, DoubleBinaryOperator reducer) {
        this.source = source;
        this.reducer = reducer;
    }

    @Override
    public void advance() {
        if (this.ready = source.hasNext()) {
            double e = source.nextDouble();
            if (this.started) {
                this.current = this.reducer.applyAsDouble(this.current, e);
            } else {
                this.current = e;
            }
        }
    }
}
