/*
 * Three growable arrays for int, long and double values. Each starts with 16 slots and doubles
 * when full, and toArray returns a copy trimmed to the values added so far.
 */
package unnamed;

import java.util.Arrays;

/** Growing buffers that collect primitive values into an array. */
final class PrimitiveBuffers {

    private PrimitiveBuffers() {
    }

    static final class IntBuilder {
        private int[] values = new int[16];
        private int size;

        void accept(int value) {
            // Growth example: the 17th accept finds size 16 equal to the length and copies into 32
            // slots; the 33rd grows it to 64.
            if (size == values.length) {
                values = Arrays.copyOf(values, size * 2);
            }
            values[size++] = value;
        }

        int[] toArray() {
            // The trimmed copy is a new array, so later accepts never change an array already
            // returned.
            return Arrays.copyOf(values, size);
        }
    }

    static final class LongBuilder {
        private long[] values = new long[16];
        private int size;

        void accept(long value) {
            if (size == values.length) {
                values = Arrays.copyOf(values, size * 2);
            }
            values[size++] = value;
        }

        long[] toArray() {
            return Arrays.copyOf(values, size);
        }
    }

    static final class DoubleBuilder {
        private double[] values = new double[16];
        private int size;

        void accept(double value) {
            if (size == values.length) {
                values = Arrays.copyOf(values, size * 2);
            }
            values[size++] = value;
        }

        double[] toArray() {
            return Arrays.copyOf(values, size);
        }
    }
}
