/*
 * Yields items from the source iterator while the predicate holds, and stops at the first item
 * that fails the test.
 */
package unnamed;

import java.util.Iterator;

public class TakeWhileIterator<T> extends AdvancingIterator<T> {
    private final Iterator<? extends T> source;
    private final Predicate<? super T> predicate;

    public TakeWhileIterator(Iterator<? extends T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void advance() {
        // Reads the next item into current before testing it, so the failing item is taken from
        // source but sets ready false; e.g. 1,2,5,3 with x<4 yields 1 and 2.
        ready = source.hasNext() && predicate.test(current = source.next());
    }
}
