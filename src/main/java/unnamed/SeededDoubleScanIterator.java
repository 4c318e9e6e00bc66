/*
 * Yields a running fold of a double iterator: first the seed on its own, then, after each source
 * element, the operator applied to the previous output and that element.
 */
package unnamed;

public class SeededDoubleScanIterator extends PrimitiveAdvancingIterators.DoubleIteratorBase {
    private final PrimitiveIterators.DoubleIterator iterator;
    private final double seed;
    private final DoubleBinaryOperator operator;

    public SeededDoubleScanIterator(PrimitiveIterators.DoubleIterator iterator, double seed, DoubleBinaryOperator operator) {
        this.iterator = iterator;
        this.seed = seed;
        this.operator = operator;

    }

    @Override
    public void advance() {
        if (!started) { //首次调用时输出初始值
            ready = true;
            current = seed;
            return;
        }
        // After the seed, each step pulls one source element. With source [1, 2], seed 0 and
        // addition, the outputs are 0, 1, 3, and ready turns false once the source is drained.
        ready = iterator.hasNext();
        if (ready) {
            double value = iterator.next();
            current = operator.applyAsDouble(current, value);
        }
    }
}
