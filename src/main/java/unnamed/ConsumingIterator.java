/*
 * Wraps an iterator so that each element handed out is first given to a consumer, which sees the
 * elements in order as they are drawn.
 */
package unnamed;

import java.util.Iterator;

public class ConsumingIterator<T> extends BaseIterator<T> {
    private final Iterator<? extends T> source;
    private final ValueConsumer<? super T> consumer;

    public ConsumingIterator(Iterator<? extends T> source, ValueConsumer<? super T> consumer) {
        this.source = source;
        this.consumer = consumer;
    }

    /**
     * The consumer runs only when an element is taken, not when hasNext is asked.
     */
    public T nextItem() {
        T object = this.source.next();
        consumer.accept(object);
        return object;
    }

    public boolean hasNext() {
        return this.source.hasNext();
    }
}
