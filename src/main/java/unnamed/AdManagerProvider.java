package unnamed;

import android.content.Context;

/**
 * Builds a {@link DebugMenu} for the given context.
 */
public class AdManagerProvider {
    public static DebugMenu getManager(Context context) {
        return DebugMenu.builder(context).build();
    }
}
