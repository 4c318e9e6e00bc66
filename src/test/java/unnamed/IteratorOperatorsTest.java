/*
 * Checks the iterator operators: scans with and without a seed, distinct, sorted, take-while and
 * take-until, concat, flat-map, and random streams. Each result is drained into a list or array
 * with ArrayUtils so that every operator is compared by its full output.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Random;

import org.junit.Test;

public class IteratorOperatorsTest {

    private static Iterator<Integer> ints(Integer... values) {
        return asList(values).iterator();
    }

    private static PrimitiveIterators.DoubleIterator doubles(double... values) {
        return new DoubleArrayIterator(values);
    }

    @Test
    public void scanEmitsRunningValuesAndTheSeedFirst() {
        // Without a seed the first element is emitted as it is, then running sums: 1, 1 + 2, 3 +
        // 3. With seed 10 the seed comes first, then 10 + 1 = 11 and 11 + 2 = 13.
        assertEquals(asList(1, 3, 6), ArrayUtils.toList(new AccumulatingIterator<>(ints(1, 2, 3), (a, b) -> a + b)));
        assertEquals(asList(1.0, 3.0, 6.0), ArrayUtils.toList(new DoubleScanIterator(doubles(1, 2, 3), (a, b) -> a + b)));
        assertEquals(asList(10.0, 11.0, 13.0), ArrayUtils.toList(new SeededDoubleScanIterator(doubles(1, 2), 10, (a, b) -> a + b)));
        assertArrayEquals(new long[] {10, 11, 13}, ArrayUtils.toLongArray(
                new LongScanIterator(new LongArrayIterator(new long[] {1, 2}), 10, (a, b) -> a + b)));
    }

    @Test
    public void distinctKeepsFirstOfEachValueOrKey() {
        assertEquals(asList(1, 2, 3), ArrayUtils.toList(new DistinctIterator<>(ints(1, 2, 1, 3, 2))));
        // Keys are lengths, so "c" has the same key as "a" and is dropped. Only the first element
        // for each key is kept.
        assertEquals(asList("a", "bb"), ArrayUtils.toList(new DistinctByKeyIterator<>(asList("a", "bb", "c").iterator(), String::length)));
    }

    @Test
    public void sortedDrainsThenSorts() {
        assertEquals(asList(3, 2, 1), ArrayUtils.toList(new SortedIterator<>(ints(2, 3, 1), Comparator.reverseOrder())));
        // Ranges include both ends, so the concat yields 5, 6, 1, 2. The whole input is drained
        // before sorting, which gives 1, 2, 5, 6.
        assertArrayEquals(new int[] {1, 2, 5, 6}, ArrayUtils.toIntArray(new SortedIntIterator(
                new ConcatIntIterator(new RangeIterator(5, 6), new RangeIterator(1, 2)))));
    }

    @Test
    public void takeWhileStopsAtTheFirstFailure() {
        // The run ends at 5, and the 3 after it is never emitted.
        assertEquals(asList(1, 2), ArrayUtils.toList(new TakeWhileIterator<>(ints(1, 2, 5, 3), x -> x < 4)));
        assertEquals(asList(1.0, 2.0), ArrayUtils.toList(new DoubleTakeWhileIterator(doubles(1, 2, 5, 3), x -> x < 4)));
        // The predicate sees the index, not the value: indexes 0 and 1 pass, and index 2 (value 9)
        // ends the run.
        assertEquals(asList(7, 8), ArrayUtils.toList(new IndexedTakeWhileIterator<>(new SourceIterator<>(ints(7, 8, 9)), (i, v) -> i < 2)));
        // take-until: the first value that passes ends the run and is kept
        assertEquals(asList(1, 2, 3), ArrayUtils.toList(new PairwiseTakeUntilIterator<>(new SourceIterator<>(ints(1, 2, 3, 7, 8)), (n, p) -> n - p > 1)));
        // 2 is the first value that passes, and it is still emitted before the run stops.
        assertEquals(asList(1.0, 2.0), ArrayUtils.toList(new DoubleTakeUntilIterator(doubles(1, 2, 3), x -> x == 2)));
    }

    @Test
    public void concatSkipsAnEmptyFirstPart() {
        // RangeIterator(3, 1) yields nothing because the start is past the end, so the concat goes
        // straight to the second part.
        assertEquals(asList(1, 2), ArrayUtils.toList(new ConcatIntIterator(new RangeIterator(3, 1), new RangeIterator(1, 2))));
        assertEquals(asList(1L, 2L), ArrayUtils.toList(new ConcatLongIterator(
                new LongArrayIterator(new long[] {1}), new LongArrayIterator(new long[] {2}))));
    }

    @Test
    public void flatMapSkipsNullAndClosesEachInnerStream() {
        int[] closed = {0};
        ItemMapper<Integer, CloseableStream<Integer>> twice = x -> x == 2 ? null : new CloseableStream<Integer>() {
            public Iterator<Integer> iterator() {
                return ints(x, x);
            }

            public void close() {
                closed[0]++;
            }
        };
        // 2 maps to null and adds nothing. Only the two real inner streams are built, so exactly
        // two closes are counted.
        assertEquals(asList(1, 1, 3, 3), ArrayUtils.toList(new FlatMapIterator<>(ints(1, 2, 3), twice)));
        assertEquals(2, closed[0]);
        // Each x yields x copies of itself: 1 gives one 1 and 2 gives 2, 2.
        assertArrayEquals(new long[] {1, 2, 2}, ArrayUtils.toLongArray(new FlatMapToLongIterator<>(ints(1, 2),
                x -> LongValueStream.generate(() -> x).limit(x))));
    }

    @Test
    public void randomStreamsStayInBounds() {
        Random top = new Random() {
            @Override
            public double nextDouble() {
                return 1.0;
            }
        };
        // Even when nextDouble returns 1.0, the value must stay below the upper bound of -1.0.
        assertTrue(new RandomStreams(top).doubles(1, -2.0, -1.0).iterator().nextDouble() < -1.0);
        for (long v : ArrayUtils.toLongArray(new RandomStreams(7).longs(50, -3, 7).iterator())) {
            assertTrue(v >= -3 && v < 7);
        }
        assertEquals(5, ArrayUtils.toIntArray(new RandomStreams(7).ints(5, 0, 8).iterator()).length);
    }
}
