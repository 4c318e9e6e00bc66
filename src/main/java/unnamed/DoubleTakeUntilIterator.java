/*
 * Yields values from a double source up to and including the first one that matches the predicate,
 * then ends.
 */
package unnamed;

public class DoubleTakeUntilIterator extends PrimitiveAdvancingIterators.DoubleIteratorBase {

    private final PrimitiveIterators.DoubleIterator sourceIterator;
    private final DoublePredicate predicate;

    public DoubleTakeUntilIterator(PrimitiveIterators.DoubleIterator doubleIterator, DoublePredicate doublePredicate) {
        sourceIterator = doubleIterator;
        predicate = doublePredicate;

    }

    @Override
    public void advance() {
        // stops after the first element that matches the predicate
        ready = sourceIterator.hasNext() && (!started || !predicate.test(current));
        if (ready)
            current = sourceIterator.next();
    }
}
