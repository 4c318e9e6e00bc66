/*
 * Opens the private preferences file with the given name once, at construction, and exposes it as
 * a public field for direct reads and edits.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** A named SharedPreferences file. */
public class SharedPrefsWrapper {
    public final SharedPreferences prefs;

    public SharedPrefsWrapper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
