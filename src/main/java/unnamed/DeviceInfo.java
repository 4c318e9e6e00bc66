/*
 * Supplies the basics every request needs. All host getters return the configured server host, and
 * joinUrl joins a host, a service and a path. getBaseJson collects product, app, channel, device
 * and package fields, and the wrap methods place a payload under "data" in a new envelope object.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The hosts every request goes to (the host's AdConfig2 server host) and the device fields each request carries. */
public class DeviceInfo {

    public static String getServerHost() {
        return AdSdkManager.getConfig().getServerHost();
    }

    public static String getHost() {
        return getServerHost();
    }

    public static String getWebHost() {
        return getServerHost();
    }

    /**
     * Trailing slashes come off the host and both ends come off each part, and parts left empty
     * are skipped; e.g. ("api.x/", "/svc/", "/list") gives "api.x/svc/list", and ("api.x", "",
     * "p") gives "api.x/p".
     */
    public static String joinUrl(String host, String service, String path) {
        StringBuilder url = new StringBuilder(host.replaceAll("/+$", ""));
        for (String part : new String[]{service, path}) {
            String trimmed = part.replaceAll("^/+|/+$", "");
            if (!trimmed.isEmpty()) {
                url.append('/').append(trimmed);
            }
        }
        return url.toString();
    }

    public static String getId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static JSONObject getBaseJson(Context context) {
        // A failed put is only logged, so the caller may get a partly filled object instead of an
        // exception.
        JSONObject json = new JSONObject();
        try {
            json.put("prdId", AdSdkManager.getConfig().getProductId());
            json.put("appId", AdSdkManager.getAppIdStr());
            json.put("channel", AdSdkManager.getConfig().getChannel());
            json.put("deviceId", getId(context));
            json.put("packageName", context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** The request envelope: what a request sends stands under "data". */
    public static JSONObject wrapJsonObject(JSONObject body) {
        return wrap(body);
    }

    public static JSONObject wrapJsonArray(JSONArray array) {
        return wrap(array);
    }

    /**
     * On JSONException the envelope is returned without its "data" entry.
     */
    private static JSONObject wrap(Object data) {
        JSONObject envelope = new JSONObject();
        try {
            envelope.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return envelope;
    }
}
