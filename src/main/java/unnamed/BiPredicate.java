/*
 * A two-argument test with argument types of its own, returning a boolean.
 */
package unnamed;

public interface BiPredicate<T, U> {
    boolean test(T first, U second);
}
