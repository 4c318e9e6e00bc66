/*
 * Int-to-object function whose apply may throw the exception type E.
 */
package unnamed;

public interface ThrowingIntFunction<R, E extends Throwable> {
    R apply(int arg) throws E;
}
