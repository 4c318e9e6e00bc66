/*
 * Appends every field of a JSON object to a URL as query parameters and returns the resulting
 * string.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import java.util.Iterator;

public class RequestUrlBuilder {
    /** The url with each field of the JSON appended as a query parameter, its value url-encoded when asked. */
    public static String buildUrl(Context context, JSONObject params, StringBuilder url, boolean encode) {
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            String value = params.optString(key);
            // The separator depends on the text so far: base /p with fields a=1 and b=2 gives
            // /p?a=1&b=2, and a base that already holds ? starts with &. Keys are never encoded.
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(key).append('=').append(encode ? Uri.encode(value) : value);
        }
        return url.toString();
    }
}
