/*
 * Opens the named private SharedPreferences once at construction and exposes it; settings stays
 * null until a caller assigns it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The SharedPreferences file that the device header's fields are kept in. */
public class AppStorage {
    public final SharedPreferences sharedPreferences;
    public Settings settings;

    public AppStorage(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public interface Settings {
        boolean isDowngradeEnabled();
    }
}
