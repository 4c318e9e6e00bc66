/*
 * An iterator source whose close() declares no IOException, narrowing Closeable's.
 */
package unnamed;

import java.io.Closeable;
import java.util.Iterator;

/** A stream of elements that holds a resource until it is closed. */
public interface CloseableStream<R> extends Closeable {
    Iterator<? extends R> iterator();

    @Override
    void close();
}
