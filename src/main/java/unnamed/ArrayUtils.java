/*
 * Drains an iterator into a list, a typed array or a primitive array. Every method consumes the
 * whole iterator before it returns, so an endless iterator never returns and a finished call
 * leaves the iterator exhausted. toArray builds on toList. The primitive variants feed each value
 * into a growing buffer that yields the final array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * The factory is called with the element count, even when that count is zero. It must return
     * an array at least that long whose component type accepts every element, or System.arraycopy
     * throws.
     */
    public static <T, R> R[] toArray(Iterator<? extends T> iterator, FallbackIntFunction<R[]> arrayFactory) {
        List<T> list = toList(iterator);
        int size = list.size();
        ArrayAllocator.checkSize(size);
        Object[] elements = list.toArray(ArrayAllocator.newArray(size, new Object[0]));
        R[] newArray = arrayFactory.apply(size);
        System.arraycopy(elements, 0, newArray, 0, size);
        return newArray;
    }

    public static double[] toDoubleArray(PrimitiveIterators.DoubleIterator iterator) {
        PrimitiveBuffers.DoubleBuilder nodeBuilder = new PrimitiveBuffers.DoubleBuilder();

        while (iterator.hasNext()) {
            nodeBuilder.accept(iterator.nextDouble());
        }

        return nodeBuilder.toArray();
    }

    public static int[] toIntArray(PrimitiveIterators.IntIterator iterator) {
        PrimitiveBuffers.IntBuilder nodeBuilder = new PrimitiveBuffers.IntBuilder();

        while (iterator.hasNext()) {
            nodeBuilder.accept(iterator.nextInt());
        }

        return nodeBuilder.toArray();
    }

    public static <T> List<T> toList(Iterator<? extends T> iterator) {
        List<T> answer = new ArrayList();

        while (iterator.hasNext()) {
            answer.add(iterator.next());
        }

        return answer;
    }

    public static long[] toLongArray(PrimitiveIterators.LongIterator iterator) {
        PrimitiveBuffers.LongBuilder nodeBuilder = new PrimitiveBuffers.LongBuilder();

        while (iterator.hasNext()) {
            nodeBuilder.accept(iterator.nextLong());
        }

        return nodeBuilder.toArray();
    }
}
