/*
 * checkSize rejects any size of Integer.MAX_VALUE - 8 or more with IllegalArgumentException;
 * newArray returns a copy of the given array at the given length, cut short or padded with nulls.
 */
package unnamed;

import java.util.Arrays;

/** Array sizing for {@link ArrayUtils}. */
final class ArrayAllocator {
    private static final int MAX_ARRAY_SIZE = Integer.MAX_VALUE - 8;

    private ArrayAllocator() {
    }

    static void checkSize(int size) {
        if (size >= MAX_ARRAY_SIZE) {
            throw new IllegalArgumentException("Stream size exceeds max array size");
        }
    }

    static <T> T[] newArray(int length, T[] array) {
        return Arrays.copyOf(array, length);
    }
}
