/*
 * Sends a JSON request whose body is the encoded text of the params and whose Authorization header
 * carries the given header JSON. The reply body is decoded, parsed as JSON, and checked against
 * the expected code: a match yields its data object to the listener, any other code becomes a
 * StarbabaServerError with the reply's code and msg, and any failure in decoding or parsing
 * becomes a ParseError.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** An encoded JSON body with the signed header; the reply {code, data, msg} gives data, or a server error. */
public class EncryptedJsonRequest extends BaseJsonRequest<JSONObject> {
    public static final String HEADER = "Authorization";

    private final String headerJson;
    private final int expectedCode;

    public EncryptedJsonRequest(int method, String url, JSONObject params, String headerJson,
                            NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        // Uses 0 as the success code.
        this(method, url, params, headerJson, listener, errorListener, 0);
    }

    public EncryptedJsonRequest(int method, String url, JSONObject params, String headerJson,
                            NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener, int expectedCode) {
        // The params are serialized and encoded once here; later changes to the params object do
        // not reach the body.
        super(method, url, EncodeUtils.encode(params.toString()), listener, errorListener);
        this.headerJson = headerJson;
        this.expectedCode = expectedCode;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            JSONObject reply = new JSONObject(EncodeUtils.decode(new String(response.data, PROTOCOL_CHARSET)));
            // optInt gives 0 when code is absent or not a number, so such a reply counts as
            // success under the default expected code of 0.
            int code = reply.optInt("code");
            if (code != expectedCode) {
                StarbabaServerError error = new StarbabaServerError();
                error.setErrorCode(code);
                error.setMessage(reply.optString("msg"));
                return Response.error(error);
            }
            // optJSONObject gives null when data is missing or not an object, so success may
            // deliver null to the listener.
            return Response.success(reply.optJSONObject("data"), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Catches everything, including decode failures and a bad charset, so parsing never
            // throws to the caller.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map each call, holding only the Authorization header.
        Map<String, String> headers = new HashMap<>();
        headers.put(HEADER, headerJson);
        return headers;
    }
}
