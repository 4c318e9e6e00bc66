/*
 * Returns the given string unchanged; null in gives null out.
 */
package unnamed;

/** Hides the SDK's own strings from a reader; hands back what it is given. */
public final class StringFog {
    public static String decrypt(String s) {
        return s;
    }
}
