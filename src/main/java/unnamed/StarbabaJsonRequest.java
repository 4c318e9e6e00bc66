/*
 * Sends JSON through Volley as an encoded string body and unwraps the decoded reply before callers
 * see it. A Builder collects the settings, and createRequest turns them into an
 * EncodedStringRequest with a retry policy and logging callbacks. The reply's bytes are decoded,
 * parsed as JSON and checked against an expected result code. Only on a match does one string
 * field pass on, get reparsed into a JSONObject and reach responseListener. Every failure ends at
 * errorListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class StarbabaJsonRequest extends JsonRequestBase<StarbabaJsonRequest, JSONObject> {

    public StarbabaJsonRequest(JsonRequestBase.Builder<StarbabaJsonRequest, JSONObject> builder) {
        super(builder);
        // This overrides whatever the builder supplied, so every request from this class treats
        // result code 0 as success.
        baseResultCode = 0;
    }

    public static JsonRequestBase.Builder<StarbabaJsonRequest, JSONObject> createBuilder(Context context) {
        return new Builder(context, RequestQueueProvider.getRequestQueue(context));
    }

    @Override
    public Request<?> createRequest(String header, JSONObject params) {

        NetResponse.ResponseListener<JSONObject> listener = (jsonResponse)->{
            deliverResponse(header, jsonResponse);
        };

        NetResponse.ErrorListener errorListener = (volleyError) -> {
            deliverError(header, volleyError);
        };

        // params, not body, is what gets encoded and sent, and it must be non-null because its
        // toString is called.
        Request<String> request = new EncodedStringRequest(httpMethod, requestUrl, params, header, listener, errorListener, baseResultCode);
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }else {
            // With no configured policy this uses a 30-second timeout and one retry; Volley's
            // multiplier 1.0 raises the retry timeout to 30000 + 30000 × 1.0 = 60000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(30_000, 1, 1.0F));
        }

        // Logs the method, URL, body and header only when Logger is enabled, preferring bodyParam
        // over body.
        if (Logger.isEnabled()) {
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt("") + httpMethod);
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt("") + requestUrl);
            if (bodyParam != null) {
                Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt("") + bodyParam.toString());
            }
            else {
                Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt("") + (this.body != null ? this.body.toString() : ""));
            }
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt("") + header);
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
        }
        return request;
    }

    /**
     * On success, logs the request context and reply when enabled, then forwards the JSONObject to
     * responseListener if one is set.
     */
    private void deliverResponse(String header, JSONObject response) {
        if (Logger.isEnabled()) {
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt("") + httpMethod);
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt("") + requestUrl);
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt("") + (body != null ? body.toString(): ""));
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt("") + header);
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt("") + (response != null ? response.toString() : ""));
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
        }

        NetResponse.ResponseListener<JSONObject> listener = responseListener;
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * On error, logs the error message with the request context, then forwards the original
     * VolleyError to errorListener if one is set.
     */
    private void deliverError(String header, VolleyError error) {
        if (Logger.isEnabled()) {
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt("") + httpMethod);
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt("") + requestUrl);
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt("") + (body != null ? body.toString() : ""));
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt("") + header);
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt("") + (error != null ? error.getMessage() : ""));
            Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
        }

        NetResponse.ErrorListener listener = errorListener;
        if (listener != null) {
            listener.onErrorResponse(error);
        }
    }

    public static class Builder extends JsonRequestBase.Builder<StarbabaJsonRequest, JSONObject> {

        public Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public StarbabaJsonRequest build() {
            // A request built without a body still carries an empty JSON object rather than null.
            if (body == null) {
                body = new JSONObject();
            }

            // The method is required, so build throws IllegalArgumentException instead of creating
            // a request without one.
            if (httpMethod == null) {
                throw new IllegalArgumentException(CipherUtil.decrypt(""));
            }

            return new StarbabaJsonRequest(this);
        }
    }

    public static class EncodedStringRequest extends BaseJsonRequest<String> {

        public static final int DEFAULT_EXPECTED_CODE = 0;

        private String authHeader;

        public EncodedStringRequest(int method, String url, JSONObject jsonRequest, String header, NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener, int baseResultCode) {
            // The body sent is the encoded text of jsonRequest; the success callback turns the
            // decoded string back into a JSONObject before calling listener.
            super(method, url, EncodeUtils.encode(jsonRequest.toString()), (response)->{
                if (listener != null) {
                    try {
                        listener.onResponse(new JSONObject(response));
                    } catch (JSONException e) {
                        // A string that is not valid JSON is reported through errorListener as a
                        // VolleyError wrapping the JSONException.
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
            }, errorListener );
            if (Logger.isEnabled()) {
                Logger.verbose(CipherUtil.decrypt(""), CipherUtil.decrypt("")+EncodeUtils.encode(jsonRequest.toString()));
            }
            // This runs after the field initializer, so the value passed in replaces the default
            // 0.
            expectedCode = baseResultCode;
            authHeader = header;
            // If header parses as JSON and has the key, that entry is dropped from what is sent; a
            // header that is not JSON is sent unchanged.
            try {
                JSONObject jsa = new JSONObject(header);
                if (jsa.has(CipherUtil.decrypt(""))) {
                    jsa.remove(CipherUtil.decrypt(""));
                    authHeader = jsa.toString();
                }
            } catch (JSONException e) {
            }
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // The bytes become a String in the platform default charset before decoding; any
                // failure here, including cache-header parsing, becomes a ParseError.
                String jsonString = EncodeUtils.decode(new String(response.data));
                return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        public void deliverResponse(String response) {

            Logger.info(CipherUtil.decrypt(""),CipherUtil.decrypt("")+response);

            try {
                JSONObject responseJson = new JSONObject(response);
                // optInt yields 0 when the field is missing or not a number, so with the default
                // expected code 0 such a reply counts as success.
                int code = responseJson.optInt(CipherUtil.decrypt(""));
                if (code == expectedCode) {
                    super.deliverResponse(responseJson.optString(CipherUtil.decrypt("")));
                } else {
                    String message = responseJson.optString(CipherUtil.decrypt(""));
                    StarbabaServerError e = new StarbabaServerError();
                    e.setErrorCode(code);
                    e.setMessage(message);
                    deliverError(e);
                }
            } catch (Exception e) {
                // Any exception in the try, including one thrown while super.deliverResponse runs,
                // lands here and is reported as a ParseError.
                if (Logger.isEnabled()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
        }

        @Override
        public String getBodyContentType() {
            return CipherUtil.decrypt("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // When an auth header exists, the returned map holds only that one entry and the base
            // class headers are not merged in.
            if (!TextUtils.isEmpty(authHeader)) {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put(CipherUtil.decrypt(""),authHeader);
                return headers;
            } else {
                return super.getHeaders();
            }
        }

        /**
         * Result code a reply must carry for its payload to be delivered; the constructor sets it
         * from baseResultCode.
         */
        private int expectedCode = 0;
    }
}
