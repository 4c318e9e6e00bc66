/*
 * Yields source elements for as long as the next element, peeked before it is taken, fails the
 * predicate against the previous one. The first matching pair ends iteration and leaves that
 * element unconsumed in the source.
 */
package unnamed;

public class PairwiseTakeUntilIterator<T> extends AdvancingIterator<T> {
  private final SourceIterator<? extends T> source;
  private final BiPredicate<? super T, ? super T> predicate;

  public PairwiseTakeUntilIterator(SourceIterator<? extends T> source, BiPredicate<? super T, ? super T> predicate) {
    this.source = source;
    this.predicate = predicate;
  }

  @Override
  public void advance() {
    // While started is false the predicate is skipped, so the first source element is taken
    // whenever the source has one. The test gets the peeked next value first and the previous
    // value second.
    ready = source.hasNext() && (!started || !predicate.test(source.peek(), current));
    if (ready) {
      current = source.next();
    }
  }
}
