/*
 * Creates the value once under double-checked locking; later calls ignore their arguments, and a
 * null result means create runs again on the next call.
 */
package unnamed;

/** A value made once from the first call's arguments and kept. */
public abstract class ArgFunction<T> {
    private volatile T value;

    public abstract T create(Object... args);

    public T get(Object... args) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create(args);
                }
            }
        }
        return value;
    }
}
