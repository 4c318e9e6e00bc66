/*
 * Yields the source's ints in ascending order by draining the whole source into an array on the
 * first advance and sorting it.
 */
package unnamed;

import java.util.Arrays;

public class SortedIntIterator extends PrimitiveAdvancingIterators.IntIteratorBase {
    private final PrimitiveIterators.IntIterator source;
    private int[] values;
    private int index;

    public SortedIntIterator(PrimitiveIterators.IntIterator iterator) {
        this.source = iterator;
        this.index = 0;
    }

    @Override
    public void advance() {
        if (!started) {
            this.values = ArrayUtils.toIntArray(this.source);
            Arrays.sort(this.values);
        }

        // ready turns false once every sorted value has been handed out.
        this.ready = this.index < this.values.length;
        if (this.ready) {
            this.current = this.values[this.index++];//保存在超类中
        }

    }

}
