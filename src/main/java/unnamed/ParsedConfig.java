/*
 * Reads appId, payload and channelName from matching map keys. It then splits the payload into
 * params and matches each param by prefix into one of four URL fields. Keys and params that match
 * nothing are ignored, and fields not found stay null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class ParsedConfig {

    private String appId;
    private String channelName;
    private String payload;
    private String imageUrl;
    private String dialogUrl;
    private String deepLink;
    private String landingUrl;

    public ParsedConfig(Map<String, String> stringMap, boolean shouldStrip) {
        // A null map leaves every field null.
        if (stringMap == null)
            return;
        for (String key : stringMap.keySet()) {
            if (TextUtils.equals(key, CipherUtil.decrypt(""))) {
                this.appId = stringMap.get(key);
            } else if (TextUtils.equals(key, CipherUtil.decrypt(""))) {
                this.payload = stringMap.get(key);
            } else if (TextUtils.equals(key, CipherUtil.decrypt(""))) {
                this.channelName = stringMap.get(key);
            }
        }
        // Without a payload, the four URL fields stay null.
        if (payload == null)
            return;
        String[] parts = payload.split(CipherUtil.decrypt(""));
        // The first matching prefix wins for each param. A later param with the same prefix
        // overwrites an earlier one.
        for (String param : parts) {
            if (param.startsWith(CipherUtil.decrypt(""))) {
                this.dialogUrl = stripPrefixAndTrim(CipherUtil.decrypt(""), param, shouldStrip);
            } else if (param.startsWith(CipherUtil.decrypt(""))) {
                this.landingUrl = stripPrefixAndTrim(CipherUtil.decrypt(""), param, shouldStrip);
            } else if (param.startsWith(CipherUtil.decrypt(""))) {
                this.deepLink = stripPrefixAndTrim(CipherUtil.decrypt(""), param, shouldStrip);
            } else if (param.startsWith(CipherUtil.decrypt(""))) {
                this.imageUrl = stripPrefixAndTrim(CipherUtil.decrypt(""), param, shouldStrip);
            }
        }
    }

    private String stripPrefixAndTrim(String prefix, String param, boolean shouldStrip) {
        // Callers pass a param already known to start with prefix, so the cut always lands after
        // it.
        String trimmed = param.substring(prefix.length(), param.length());
        if (shouldStrip && !TextUtils.isEmpty(trimmed)) {
            if (trimmed.startsWith(CipherUtil.decrypt(""))) {
                // replaceFirst treats its first argument as a regular expression.
                trimmed = trimmed.replaceFirst(CipherUtil.decrypt(""), "");
            }
            if (trimmed.endsWith(CipherUtil.decrypt(""))) {
                // This drops exactly one character from the end.
                trimmed = trimmed.substring(0, trimmed.length() - 1);
            }
        }
        return trimmed;
    }

    public String getDialogUrl() {
        return dialogUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPayload() {
        return payload;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    @Override
    public String toString() {
        // The four URL fields are left out of this text.
        return CipherUtil.decrypt("") + deepLink +
                CipherUtil.decrypt("") + appId +
                CipherUtil.decrypt("") + channelName +
                CipherUtil.decrypt("") + payload +
                CipherUtil.decrypt("");
    }
}
