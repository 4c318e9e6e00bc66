/*
 * Volley request that sends an optional JSON object body and parses the response into a
 * JSONObject. The short constructor uses GET when there is no body and POST when there is. Both
 * constructors pass the body to BaseJsonRequest as a string. Parsing decodes the bytes with the
 * charset named in the response headers, defaulting to UTF-8, and attaches cache headers derived
 * from the response.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends BaseJsonRequest<JSONObject> {

    public JsonObjectRequest(String url, @Nullable JSONObject jsonRequest,
                             NetResponse.ResponseListener<JSONObject> listener, @Nullable NetResponse.ErrorListener errorListener) {
        this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest,
                listener, errorListener);
    }

    public JsonObjectRequest(int method, String url, @Nullable JSONObject jsonRequest,
                             NetResponse.ResponseListener<JSONObject> listener, @Nullable NetResponse.ErrorListener errorListener) {
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(),
                listener, errorListener);
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // An unsupported charset and invalid JSON both become a ParseError response rather
            // than a thrown exception.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
