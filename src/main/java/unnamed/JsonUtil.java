/*
 * Static helpers wrap TextUtils for null-or-empty checks; an instance wraps a JSONObject and
 * reports its key count.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON helpers of the device header; an instance holds a task's request JSON. */
public class JsonUtil {
    private final JSONObject jsonObject;

    public JsonUtil(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public int getCount() {
        return jsonObject.length();
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    /**
     * Skips null and empty values, so the key stays absent rather than holding nothing; put(json,
     * "k", null) leaves json unchanged.
     */
    public static void put(JSONObject json, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }
}
