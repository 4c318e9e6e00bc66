/*
 * Reads the "channel" string from a PrefsStore named "channel", which is built anew on each call.
 */
package unnamed;

import android.content.Context;

/** The channel kept on the device, which stands before the one in the APK. */
public class ChannelPrefs {
    public static String getChannel(Context context) {
        return new PrefsStore(context, "channel").getString("channel");
    }
}
