package unnamed;

import android.content.SharedPreferences;

/** Small SharedPreferences and key helpers. */
public class PrefKeyBuilder {
    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
