package unnamed;

import androidx.annotation.Nullable;

import com.android.volley.ParseError;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest extends BaseJsonRequest<JSONArray> {

    public JsonArrayRequest(String url, NetResponse.ResponseListener<JSONArray> listener
            , @Nullable NetResponse.ErrorListener errorListener) {
        super(0, url, null, listener, errorListener);
    }

    public JsonArrayRequest(int method, String url, @Nullable JSONArray jsonRequest
            , NetResponse.ResponseListener<JSONArray> listener, @Nullable NetResponse.ErrorListener errorListener) {
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
    }

    @Override
    public NetResponse<JSONArray> parseNetworkResponse(HttpResponse response) {
        try {
            String jsonString =
                    new String(response.data, ResponseHeaders.parseCharset(response.headers, "utf-8"));
            return NetResponse.success(new JSONArray(jsonString), ResponseHeaders.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return NetResponse.error(new ParseError(e));
        } catch (JSONException je) {
            return NetResponse.error(new ParseError(je));
        }
    }
}
