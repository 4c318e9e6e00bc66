package unnamed;

/**
 * Returns the values of a {@link SourceIterator} as long as they pass a given
 * {@link Predicate2}, which also receives each value's index; iteration ends at the first value that fails it.
 */
public class PredicateFilterIterator<T> extends AdvancingIterator<T> {

    /** The source iterator. */
    private final SourceIterator<? extends T> source;

    /** The predicate to test each value. */
    private final Predicate2<? super T> predicate;

    /**
     * Construct with a source and predicate.
     *
     * @param source A source iterator for values.
     * @param predicate A predicate used to test each value from the source.
     */
    public PredicateFilterIterator(SourceIterator<? extends T> source, Predicate2<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void advance() {
        ready = source.hasNext() && predicate.test(source.getIndex(), current = source.next());
    }
}
