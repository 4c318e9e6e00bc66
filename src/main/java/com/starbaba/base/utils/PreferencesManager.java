/*
 * Wraps one SharedPreferences file with a single editor, so a caller can batch several puts and
 * write them with one commit.
 */
package com.starbaba.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** A preferences file: the account's private one or the app's default one; puts are kept until commit(). */
public class PreferencesManager {
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private PreferencesManager(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Each manager owns one editor; puts and clear stay invisible to the getters until commit,
        // which writes synchronously on the calling thread and ignores its result.
        editor = preferences.edit();
    }

    public static PreferencesManager getAccountPrivatePreference(Context context) {
        return new PreferencesManager(context, "account_private");
    }

    public static PreferencesManager getDefaultSharedPreference(Context context) {
        // The file name follows the package, e.g. package a.b reads a.b_preferences.
        return new PreferencesManager(context, context.getPackageName() + "_preferences");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    /**
     * On commit a clear is applied before the puts, whatever order they were called in.
     */
    public void clear() {
        editor.clear();
    }

    public void commit() {
        editor.commit();
    }
}
