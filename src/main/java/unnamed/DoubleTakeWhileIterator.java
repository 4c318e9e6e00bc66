/*
 * Wraps a double source and ends the sequence at the first value that fails the predicate; each
 * call to advance fetches one value and decides at once whether iteration continues.
 */
package unnamed;

/**
 * Returns the values of another double iterator as long as they pass a given
 * {@link DoublePredicate}; iteration ends at the first value that fails it.
 */
public class DoubleTakeWhileIterator extends PrimitiveAdvancingIterators.DoubleIteratorBase {

    /** The source iterator. */
    private final PrimitiveIterators.DoubleIterator iterator;

    /** The predicate to test each value. */
    private final DoublePredicate predicate;

    /**
     * Construct with a source and predicate.
     *
     * @param iterator A source iterator for double values.
     * @param predicate A predicate used to test each value from the source.
     */
    public DoubleTakeWhileIterator(PrimitiveIterators.DoubleIterator iterator, DoublePredicate predicate) {
        this.iterator = iterator;
        this.predicate = predicate;
    }

    @Override
    public void advance() {
        // The value is pulled and stored in current before it is tested, so a failing value is
        // consumed from the source but not returned; for 1, 2, 5, 3 with x < 4 it yields 1, 2.
        ready = iterator.hasNext() && predicate.test(current = iterator.next());
    }
}
