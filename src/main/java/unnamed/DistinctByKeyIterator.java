/*
 * Filters a source iterator so that each key, as computed by the mapper, is returned only once,
 * keeping the first item with that key. Keys are remembered in a HashSet for the life of the
 * iterator, so it grows with every distinct key.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DistinctByKeyIterator<T, K> extends AdvancingIterator<T> {

    /** The source iterator. */
    private final Iterator<? extends T> source;

    /** A function that maps from an item to its key. */
    private final ItemMapper<? super T, ? extends K> keyFunction;

    /** A set of the distinct key values seen. */
    private final Set<K> seenKeys;

    /**
     * Construct with a source and function to map from item to key.
     *
     * @param source An {@link Iterator} as the source.
     * @param keyFunction A function that maps from the item to the key.
     */
    public DistinctByKeyIterator(Iterator<? extends T> source, ItemMapper<? super T, ? extends K> keyFunction) {
        this.source = source;
        this.keyFunction = keyFunction;
        this.seenKeys = new HashSet<>();
    }

    @Override
    public void advance() {
        // The loop assigns ready on every pass; if the source runs out while only duplicates
        // remain, ready ends false. Set.add returns false for a key already seen, so the loop
        // skips on. For items a, b, a2 keyed by first letter it yields a, b.
        while (ready = source.hasNext()) {
            T item = current = source.next();
            K key = keyFunction.apply(item);
            if (seenKeys.add(key)) {
                break;
            }
        }
    }
}
