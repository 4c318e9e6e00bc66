/*
 * A function from two arguments of separate types to a result.
 */
package unnamed;

public interface BinaryTransform<T, U, R> {
    R apply(T first, U second);
}
