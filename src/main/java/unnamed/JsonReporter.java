/*
 * A module API client with two paths. sendEvent hands the event to the EventUploader singleton.
 * postJson wraps the request data under one key in a new JSON body and posts it to a module URL.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonReporter extends BaseApiClient {

    private final String tag = CipherUtil.decrypt("");

    public JsonReporter(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return CipherUtil.decrypt("");
    }

    /**
     * @param eventKey  event key
     * @param eventData event data
     */
    public void sendEvent(String eventKey, JSONObject eventData) {
        EventUploader.getInstance(context).upload(eventKey, eventData);
    }

    public void postJson(JSONObject requestData, NetResponse.ResponseListener<JSONObject> successListener,
                         NetResponse.ErrorListener errorListener) {
        // buildUrl is inherited and combines the base address with this path.
        String url = buildUrl(CipherUtil.decrypt(""));
        try {
            JSONObject postBody = new JSONObject();
            // The caller's object becomes the value of a single field, not the body itself.
            postBody.put(CipherUtil.decrypt(""), requestData);
            requestBuilder().url(url)
                    .json(postBody)
                    .success(successListener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        } catch (JSONException exception) {
            // If building the body fails, no request is sent and neither listener is called.
            Logger.errorException(tag, exception);
            exception.printStackTrace();
        }
    }
}
