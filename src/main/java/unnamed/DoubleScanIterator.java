package unnamed;

public class DoubleScanIterator extends DoubleBufferedIterator.DoubleIteratorBase {
    private final PrimitiveIterators.DoubleSource source;
    private final DoubleBinaryOperator reducer;

    public DoubleScanIterator(PrimitiveIterators.DoubleSource source, DoubleBinaryOperator reducer) {
        this.source = source;
        this.reducer = reducer;
    }

    @Override
    public void advance() {
        if (this.hasNext = source.hasNext()) {
            double e = source.nextDouble();
            if (this.hasPrevious) {
                this.accumulator = this.reducer.applyAsDouble(this.accumulator, e);
            } else {
                this.accumulator = e;
            }
        }
    }
}
