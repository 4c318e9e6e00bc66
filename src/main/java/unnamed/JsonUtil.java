package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON helpers of the device header. */
public class JsonUtil {
    public static void put(JSONObject json, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }
}
