/*
 * Holds one public, non-final static string that any code can read or reassign.
 */
package unnamed;

public class Defaults {
    public static String defaultValue = "";
}
