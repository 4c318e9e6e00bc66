/*
 * Flattens a source of items into one long sequence: each item maps to a LongValueStream whose
 * values are returned in order before the next item is mapped.
 */
package unnamed;

import java.util.Iterator;

public class FlatMapToLongIterator<T> extends PrimitiveAdvancingIterators.LongIteratorBase {
    private final Iterator<? extends T> sourceIterator;
    private final ItemMapper<? super T, ? extends LongValueStream> mapper;
    private PrimitiveIterators.LongIterator innerIterator;

    public FlatMapToLongIterator(Iterator<? extends T> sourceIterator, ItemMapper<? super T, ? extends LongValueStream> mapper) {
        this.sourceIterator = sourceIterator;
        this.mapper = mapper;
    }

    @Override
    public void computeNext() {
        // Keeps draining the current inner iterator before touching the source again.
        if (this.innerIterator != null && this.innerIterator.hasNext()) {
            this.nextValue = this.innerIterator.next();
            this.hasNextValue = true;
        } else {
            // Maps source items until one gives a non-empty inner iterator; for a to [1, 2], b to
            // null, c to empty and d to [3], it yields 1, 2, 3.
            while(this.sourceIterator.hasNext() && (this.innerIterator == null || !this.innerIterator.hasNext())) {
                LongValueStream item = this.mapper.apply(this.sourceIterator.next());
                // A null stream leaves the previous, exhausted inner iterator in place, so the
                // item adds nothing.
                if (item != null) {
                    this.innerIterator = item.iterator();
                }

                if (this.innerIterator != null && this.innerIterator.hasNext()) {
                    this.nextValue = this.innerIterator.next();
                    this.hasNextValue = true;
                    return;
                }
            }

            // Reached only when the source is used up with no values left in the inner iterator.
            this.hasNextValue = false;
        }

    }
}
