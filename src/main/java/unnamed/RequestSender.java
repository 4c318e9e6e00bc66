/*
 * Posts a JSON object as the HTTP body and reports whether the response status was successful.
 */
package unnamed;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestSender {
    /** Posts the JSON to the url on the SDK's HTTP client, blocking; true when the server accepted it. */
    public static boolean sendRequest(String url, JSONObject json) {
        // The body is the JSON text with an explicit UTF-8 JSON media type.
        RequestBody body = RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
        // execute blocks the calling thread. try-with-resources closes the Response whatever its
        // status.
        try (Response response = HttpHelper.getClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            AppLogger.logThrowable(url, e);
            return false;
        }
    }
}
