/*
 * Static helpers that build a key by appending two strings to a starting builder, and that write
 * one string preference with apply.
 */
package unnamed;

import android.content.SharedPreferences;

public class PrefKeyBuilder {
    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * The builder is mutated, so reusing one builder keeps the text appended by earlier calls.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
