/*
 * Stops at the first value that fails the index-aware test, using AdvancingIterator's ready and
 * current fields.
 */
package unnamed;

/**
 * Returns the values of a {@link SourceIterator} as long as they pass a given
 * {@link IndexedPredicate}, which also receives each value's index; iteration ends at the first value that fails it.
 */
public class IndexedTakeWhileIterator<T> extends AdvancingIterator<T> {

    /** The source iterator. */
    private final SourceIterator<? extends T> source;

    /** The predicate to test each value. */
    private final IndexedPredicate<? super T> predicate;

    /**
     * Construct with a source and predicate.
     *
     * @param source A source iterator for values.
     * @param predicate A predicate used to test each value from the source.
     */
    public IndexedTakeWhileIterator(SourceIterator<? extends T> source, IndexedPredicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void advance() {
        // Java evaluates getIndex() before next(), so the index is the one the source reports
        // before advancing. A failing value still lands in current but leaves ready false. An
        // exhausted source skips the predicate entirely.
        ready = source.hasNext() && predicate.test(source.getIndex(), current = source.next());
    }
}
