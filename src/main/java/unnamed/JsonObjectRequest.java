package unnamed;

import androidx.annotation.Nullable;

import com.android.volley.ParseError;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends BaseJsonRequest<JSONObject> {

    public JsonObjectRequest(String url, @Nullable JSONObject jsonRequest,
                             NetResponse.ResponseListener<JSONObject> listener, @Nullable NetResponse.ErrorListener errorListener) {
        this(jsonRequest == null ? 0 : 1, url, jsonRequest,
                listener, errorListener);
    }

    public JsonObjectRequest(int method, String url, @Nullable JSONObject jsonRequest,
                             NetResponse.ResponseListener<JSONObject> listener, @Nullable NetResponse.ErrorListener errorListener) {
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(),
                listener, errorListener);
    }

    @Override
    public NetResponse<JSONObject> parseNetworkResponse(HttpResponse response) {
        try {
            String jsonString = new String(response.data,
                    ResponseHeaders.getCharset(response.headers, "utf-8"));
            return NetResponse.success(new JSONObject(jsonString),
                    ResponseHeaders.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return NetResponse.error(new ParseError(e));
        } catch (JSONException je) {
            return NetResponse.error(new ParseError(je));
        }
    }
}
