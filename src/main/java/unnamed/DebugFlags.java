/*
 * Global mutable debug and verbose switches, both off by default.
 */
package unnamed;

public class DebugFlags {
    public static boolean debugEnabled = false;
    public static boolean verboseEnabled = false;
}
