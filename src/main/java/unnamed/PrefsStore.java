/*
 * Typed reads and writes over one private SharedPreferences file named in the constructor. Every
 * getter goes through one lookup in getAll, which returns the stored value only when it is an
 * instance of the requested wrapper type. A key written with putInt and read with getLong
 * therefore yields 0 rather than throwing. Writes use apply, which updates memory at once and
 * writes to disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写; a value stored under another type reads as the default.
 */
public class PrefsStore {
    private final SharedPreferences preferences;

    public PrefsStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = preferences.getAll().get(key);
        // A missing key gives null, which isInstance rejects, so absent keys and keys of the wrong
        // type both fall back to the default.
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public String getString(String key) {
        return get(key, String.class, "");
    }

    public int getInt(String key) {
        // Example: a value written with putLong(key, 5L) is a Long, not an Integer, so getInt on
        // that key returns 0.
        return get(key, Integer.class, 0);
    }

    public long getLong(String key) {
        return get(key, Long.class, 0L);
    }

    public boolean getBoolean(String key) {
        // An absent key reads as false; use getBooleanOrDefault when absence must read as true.
        return getBooleanOrDefault(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
