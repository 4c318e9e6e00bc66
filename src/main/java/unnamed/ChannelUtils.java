/*
 * Works out the distribution channel string for the SDK and writes it, or the app's label, into
 * text that contains placeholder patterns. getChannel computes the channel once from the SDK
 * config or the app id and caches it in a static field that the replace helpers share. mapChannel
 * separately maps a numeric app id to one of five channel codes by range.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

public class ChannelUtils {
    public static final String channelPlaceholder = CipherUtil.decrypt("");
    public static final String packagePlaceholder = CipherUtil.decrypt("");
    public static String channelCodeA = CipherUtil.decrypt("");
    public static String channelCodeB = CipherUtil.decrypt("");
    public static String channelCodeC = CipherUtil.decrypt("");
    public static String channelCodeD = CipherUtil.decrypt("");
    public static String channelCodeE = CipherUtil.decrypt("");
    private static String cachedPackageName;

    public static String cachedChannel = null;

    /**
     * Ranges are checked in order. For example "14250" returns channelCodeB, "15050" returns
     * channelCodeC and "-1" returns channelCodeD. "16000", a blank id or a non-numeric id is
     * returned unchanged; a parse failure only prints the stack trace.
     */
    public static String mapChannel(String appId) {
        if (!StringUtils.isTrimEmpty(appId)) {
            try {
                int val = Integer.parseInt(appId);
                if (14000 <= val && val <= 14499) {
                    return channelCodeB;
                } else if (15100 <= val && val <= 15999) {
                    return channelCodeA;
                } else if (-1 <= val && val <= 1499) {
                    return channelCodeD;
                } else if (15000 <= val && val <= 15099) {
                    return channelCodeC;
                } else if (17400 <= val && val <= 17499) {
                    return channelCodeE;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appId;
    }

    public static String getChannel() {
        // The first non-empty result is cached, and nothing in this class resets cachedChannel, so
        // later config changes are not seen.
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        String mappedChannel;
        String appId = AdSdkManager.getAppIdStr();
        String DEFAULT_CHANNEL = CipherUtil.decrypt("");
        // A non-empty channel from the config wins. Otherwise the app id chooses between two fixed
        // values.
        String configChannel = (AdSdkManager.getConfig()!=null) ? AdSdkManager.getConfig().getChannel() : "";
        if (!TextUtils.isEmpty(configChannel)) {
            mappedChannel = configChannel;
        } else if (CipherUtil.decrypt("").equals(appId)) {
            mappedChannel = CipherUtil.decrypt("");
        } else {
            mappedChannel = DEFAULT_CHANNEL;
        }
        cachedChannel = mappedChannel;
        return mappedChannel;
    }

    public static boolean isSpecialChannel() {
        try {
            // Uses the same 14000–14499 range that mapChannel maps to channelCodeB. A null or
            // non-numeric id throws NumberFormatException, which yields false.
            int appId = Integer.valueOf(AdSdkManager.getAppIdStr());
            return 14000 <= appId && appId <= 14499;
        } catch (NumberFormatException ignore) {
        }
        return false;
    }

    public static String replacePackageName(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return text;
        }
        // The app label is looked up once and reused on later calls.
        if (TextUtils.isEmpty(cachedPackageName))
            cachedPackageName = PackageUtils.getAppLabelByPackage(context, context.getPackageName());
        // replaceAll treats packagePlaceholder as a regular expression and the label as a
        // replacement string, so '$' and '\' in the label have special meaning.
        return text.replaceAll(packagePlaceholder, cachedPackageName);
    }

    public static String replaceChannel(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.replaceAll(channelPlaceholder, getChannel());
    }

    /**
     * 适用于文本是 {@link String} 的情况
     *
     * @param v TextView
     */
    public static void applyChannelText(TextView v) {
        if (v == null) {
            return;
        }
        CharSequence text = v.getText();
        // Any CharSequence that is not a plain String is left unchanged.
        if (text instanceof String) {
            v.setText(((String) text).replaceAll(channelPlaceholder, getChannel()));
        }
    }
}
