/*
 * Treats a null string and a zero-length string alike as empty; a string of spaces is not empty.
 */
package unnamed;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
