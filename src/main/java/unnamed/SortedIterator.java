/*
 * Yields the source's elements in comparator order; the first advance copies the whole source into
 * a list, sorts it and then steps through that list.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SortedIterator<T> extends AdvancingIterator<T> {
    private final Iterator<? extends T> source;
    private Iterator<T> sortedIterator;
    private final Comparator<? super T> comparator;

    public SortedIterator(Iterator<? extends T> iterator , Comparator<? super T> comparator) {
        this.source = iterator;
        this.comparator = comparator;
    }

    @Override
    public void advance() {
        if (!started) {
            List<T> list = ArrayUtils.toList(this.source);
            // Collections.sort is stable, so elements the comparator ranks equal keep their source
            // order.
            Collections.sort(list, comparator);
            sortedIterator = list.iterator();
        }

        //注意这给ready符号是父类属性
        ready = sortedIterator.hasNext();
        if (ready) {
            this.current = sortedIterator.next();
        }
    }
}
