/*
 * Flattens a source iterator by mapping each item to a CloseableStream and iterating the streams
 * in turn. Each stream is closed once its elements are used up. advance fills the inherited
 * current and ready fields with the next element, and a null stream from the mapper is skipped.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Iterator;

public class FlatMapIterator<T, R> extends AdvancingIterator<R> {
    private final Iterator<? extends T> sourceIterator;
    private final ItemMapper<? super T, ? extends CloseableStream<? extends R>> mapper;
    private Iterator<? extends R> currentIterator;
    @Nullable
    private CloseableStream<? extends R> currentSource;

    public FlatMapIterator(Iterator<? extends T> sourceIterator, ItemMapper<? super T, ? extends CloseableStream<? extends R>> mapper) {
        this.sourceIterator = sourceIterator;
        this.mapper = mapper;
    }

    @Override
    public void advance() {
        // The current stream is drained before the source is touched.
        if (this.currentIterator != null && this.currentIterator.hasNext()) {
            current = this.currentIterator.next();
            ready = true;
            return;
        }

        while (this.sourceIterator.hasNext()) {
            if (this.currentIterator == null || !this.currentIterator.hasNext()) {
                // The previous stream is closed before the next item is mapped, so at most one
                // stream is open at a time.
                if (this.currentSource != null) {
                    this.currentSource.close();
                    this.currentSource = null;
                }
                T item = this.sourceIterator.next();
                //noinspection resource
                CloseableStream<? extends R> stream = mapper.apply(item);
                if (stream != null) {
                    this.currentIterator = stream.iterator();
                    this.currentSource = stream;
                }
            }

            // An empty or null stream yields nothing here, and the loop maps the next item.
            if (this.currentIterator != null && this.currentIterator.hasNext()) {
                current = this.currentIterator.next();
                ready = true;
                return;
            }
        }
        // Both the source and the last stream are exhausted, so the final stream is closed and
        // ready is cleared.
        ready = false;
        if (this.currentSource != null) {
            this.currentSource.close();
            this.currentSource = null;
        }
    }
}
