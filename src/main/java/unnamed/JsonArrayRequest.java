/*
 * Volley request whose response body is parsed into a JSONArray; an optional JSONArray request
 * body is sent in its string form.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest extends BaseJsonRequest<JSONArray> {

    /**
     * Sends a GET with no request body.
     */
    public JsonArrayRequest(String url, NetResponse.ResponseListener<JSONArray> listener
            , @Nullable NetResponse.ErrorListener errorListener) {
        super(Method.GET, url, null, listener, errorListener);
    }

    public JsonArrayRequest(int method, String url, @Nullable JSONArray jsonRequest
            , NetResponse.ResponseListener<JSONArray> listener, @Nullable NetResponse.ErrorListener errorListener) {
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
    }

    @Override
    public Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes the bytes with the charset named in the response headers, falling back to
            // UTF-8, and builds the cache entry from the same headers.
            String jsonString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONArray(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
