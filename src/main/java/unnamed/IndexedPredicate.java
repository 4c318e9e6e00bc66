/*
 * Tests a value together with its position in the source.
 */
package unnamed;

public interface IndexedPredicate<T> {
    boolean test(int index, T value);
}
