/*
 * Reads the string stored under a product id in the debug_device_id preferences file.
 */
package unnamed;

import android.content.Context;

/** In debug mode, a device id kept on the device for a product stands before the real one. */
public class PrdIdResolver {
    public static String resolve(Context context, String prdId) {
        // PrefsStore.getString returns an empty string when the key is absent or holds a
        // non-string value.
        return new PrefsStore(context, "debug_device_id").getString(prdId);
    }
}
