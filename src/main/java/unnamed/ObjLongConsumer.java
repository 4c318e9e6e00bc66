/*
 * Callback that takes an object and a long value together.
 */
package unnamed;

public interface ObjLongConsumer<T> {

    void accept(T t, long value);
}
