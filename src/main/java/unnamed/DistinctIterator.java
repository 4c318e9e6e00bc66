/*
 * Passes on each element only the first time it appears, tracked in a HashSet that grows with
 * every distinct element.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DistinctIterator<T> extends AdvancingIterator<T> {

    private final Iterator<? extends T> source;
    private final Set<T> seen;

    public DistinctIterator(Iterator<? extends T> iterator) {
        source = iterator;
        seen = new HashSet<>();
    }

    @Override
    public void advance() {
        // The loop sets the inherited ready flag to false when the source runs out. It stops early
        // once add reports a new element.
        while ((ready = source.hasNext())) {
            if (seen.add((current = source.next())))
                break;
        }
    }
}
