/*
 * Maps a value of type T to a long.
 */
package unnamed;

public interface ToLongMapper<T> {
    long applyAsLong(T value);
}
