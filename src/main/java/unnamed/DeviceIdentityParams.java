/*
 * Copies the stored device and install ids and the registration time from AppStorage's
 * SharedPreferences into an outgoing JSON object.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdentityParams extends BaseJsonField {
    public final AppStorage host;

    public DeviceIdentityParams(final AppStorage host, JsonUtil jsonUtil) {
        super(true, false, false);
        this.host = host;
    }

    @Override
    public boolean fillParams(JSONObject json) throws JSONException {
        SharedPreferences sp = host.sharedPreferences;


        String bddid = sp.getString("bd_did", null);
        JsonUtil.put(json, "bd_did", bddid);
        String iid = sp.getString("install_id", null);
        String ssid = sp.getString("ssid", null);
        JsonUtil.put(json, "install_id", iid);
        JsonUtil.put(json, "ssid", ssid);

        long time = sp.getLong("register_time", 0);
        // Resets a nonzero register_time to 0, both in preferences and in the JSON, when
        // install_id is empty and either JsonUtil.isEmpty(null) or an empty bd_did also holds.
        if ((JsonUtil.isEmpty(iid) && (JsonUtil.isEmpty(null) || JsonUtil.isEmpty(bddid))) && time != 0) {
            sp.edit().putLong("register_time", 0).apply();
            time = 0;
        }

        json.put("register_time", time);

        return true;
    }
}
