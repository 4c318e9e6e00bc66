/*
 * Resolves a numeric channel string from the static value, then ChannelPrefs, then the names of
 * entries inside the APK's zip. After the scan, channelCache is non-null, so later calls skip the
 * scan. A result that does not parse as an int becomes empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

    public static String channel;
    private static final String PREFIX = CipherUtil.decrypt("");
    private static String channelCache;

    public static String getChannel(Context context) {
        // An empty value is not memoized, so every call that found nothing repeats the prefs
        // lookup and the split.
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        channel = ChannelPrefs.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            if (channelCache == null) {
                readChannelFromApk(context);
            }
            // channelCache is non-null here because the scan sets it to empty on every path. An
            // empty cache splits into one piece, which gives an empty channel.
            String[] splitArray = channelCache.split(CipherUtil.decrypt(""));
            if (splitArray.length >= 2) {
                channel = splitArray[1];
            } else {
                channel = "";
            }
            try {
                // This only validates. The string is kept as is, so "007" stays "007", while "abc"
                // becomes empty.
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }

        return channel;
    }

    private static synchronized void readChannelFromApk(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        String channelPrefix = CipherUtil.decrypt("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                String entryName = zipEntry.getName();

                // The loop has no break, so when several entries match, the last one enumerated
                // wins.
                if (entryName.startsWith(channelPrefix)) {
                    channelCache = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }

            if (channelCache == null) {
                channelCache = "";
            }
        }

    }
}
