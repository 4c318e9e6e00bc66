/*
 * Iterates a double array in index order over the passed reference. Calling nextDouble past the
 * end throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

public class DoubleArrayIterator extends PrimitiveIterators.DoubleIterator {
    public DoubleArrayIterator(double[] numbers) {
        this.numbers = numbers;
        this.pos = 0;
    }

    private final double[] numbers;
    private int pos;

    @Override
    public double nextDouble() {
        return this.numbers[this.pos++];
    }

    @Override
    public boolean hasNext() {
        return this.pos < this.numbers.length;
    }
}
