/*
 * Function from one value to another, used as a mapper.
 */
package unnamed;

public interface ItemMapper<T, R> {
    R apply(T value);
}
