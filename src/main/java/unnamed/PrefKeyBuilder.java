package unnamed;

import android.content.SharedPreferences;

public class PrefKeyBuilder {
    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
