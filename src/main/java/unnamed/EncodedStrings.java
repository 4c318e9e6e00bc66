/*
 * decode returns its argument unchanged; null in gives null out.
 */
package unnamed;

/** Hides the SDK's own strings from a reader; hands back what it is given. */
public final class EncodedStrings {
    public static String decode(String s) {
        return s;
    }
}
