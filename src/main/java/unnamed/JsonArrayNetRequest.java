/*
 * Builds a Volley request that sends an encoded JSON body and hands the server's data field back
 * as a JSONArray. createRequest wraps the caller's listeners in logging callbacks, creates a
 * SignedJsonRequest, adds a default retry policy when none is set, and logs the outgoing call.
 * SignedJsonRequest decodes the raw body in parseNetworkResponse. deliverResponse then checks the
 * envelope's code against the expected code and either passes the data string on or reports a
 * server error. The Builder must be given bodyParam before build, and the constructor fixes the
 * expected code at zero.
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonArrayNetRequest extends JsonRequestBase<JsonArrayNetRequest, JSONArray> {

    @Override
    public Request<?> createRequest(String header, JSONObject requestBody) {
        // Success and failure both go through the logging helpers below, which then forward to
        // this request's listeners; the header is captured so those logs can show whether one was
        // set.
        NetResponse.ResponseListener<JSONArray> successListener = response -> logSuccessResponse(header, response);
        NetResponse.ErrorListener errorListener = error -> logErrorResponse(header, error);
        // baseResultCode, fixed at 0 in the constructor, becomes the code the response envelope
        // must carry to count as success.
        Request<String> request = new SignedJsonRequest(httpMethod, requestUrl, requestBody, header, successListener, errorListener, baseResultCode);
        RetryPolicy retryPolicy = this.retryPolicy;
        // With no configured policy the first timeout is 30 000 ms, there is one retry and the
        // backoff multiplier is 1.0, so the retry waits 30 000 + 30 000 × 1.0 = 60 000 ms.
        if(retryPolicy == null){
            retryPolicy = new DefaultRetryPolicy(30*1000,
                    1,
                    1.0f);
        }
        request.setRetryPolicy(retryPolicy);
        if (Logger.isEnabled()) {
            Logger.verbose("xmscenesdk_NET_REQUEST", "============================");
            Logger.verbose("xmscenesdk_NET_REQUEST", "发起请求");
            Logger.verbose("xmscenesdk_NET_REQUEST", "Method:" + httpMethod);
            Logger.verbose("xmscenesdk_NET_REQUEST", "RequestUrl:" + requestUrl);
            Logger.verbose("xmscenesdk_NET_REQUEST", bodyParam != null ? "RequestArray:" + bodyParam.toString() : "RequestData:" + (this.body!=null?this.body.toString():""));
            // The header itself is never printed; a non-empty one shows as a mask and an empty one
            // as nothing.
            Logger.verbose("xmscenesdk_NET_REQUEST", "hearerStr:" + (TextUtils.isEmpty(header) ? "" : "***"));
            Logger.verbose("xmscenesdk_NET_REQUEST", "============================");
        }
        return request;
    }

    private void logSuccessResponse(String header, JSONArray response) {
        if (Logger.isEnabled()){
            Logger.verbose("xmscenesdk_NET_REQUEST", "============================");
            Logger.verbose("xmscenesdk_NET_REQUEST", "拿到结果");
            Logger.verbose("xmscenesdk_NET_REQUEST", "Method:" + httpMethod);
            Logger.verbose("xmscenesdk_NET_REQUEST", "RequestUrl:" + requestUrl);
            Logger.verbose("xmscenesdk_NET_REQUEST", "RequestData:" + (body!=null?body.toString():""));
            Logger.verbose("xmscenesdk_NET_REQUEST", "hearerStr:" + (TextUtils.isEmpty(header) ? "" : "***"));
            Logger.verbose("xmscenesdk_NET_REQUEST", "Response:" + (response != null ? response.toString() : ""));
            Logger.verbose("xmscenesdk_NET_REQUEST", "============================");
        }

        // The listener is optional; with none set, the response is only logged.
        if(responseListener != null){
            responseListener.onResponse(response);
        }
    }

    private void logErrorResponse(String header, VolleyError error) {
        if (Logger.isEnabled()){
            Logger.verbose("xmscenesdk_NET_REQUEST", "============================");
            Logger.verbose("xmscenesdk_NET_REQUEST", "拿到结果");
            Logger.verbose("xmscenesdk_NET_REQUEST", "Method:" + httpMethod);
            Logger.verbose("xmscenesdk_NET_REQUEST", "RequestUrl:" + requestUrl);
            Logger.verbose("xmscenesdk_NET_REQUEST", "RequestData:" + (body!=null?body.toString():""));
            Logger.verbose("xmscenesdk_NET_REQUEST", "hearerStr:" + (TextUtils.isEmpty(header) ? "" : "***"));
            Logger.verbose("xmscenesdk_NET_REQUEST", "Response:" + (error != null ? error.getMessage() : ""));
            Logger.verbose("xmscenesdk_NET_REQUEST", "============================");
        }
        // Mirrors the success path: it logs first, then forwards only when an error listener was
        // set.
        if(errorListener != null){
            errorListener.onErrorResponse(error);
        }
    }

    public JsonArrayNetRequest(JsonRequestBase.Builder<JsonArrayNetRequest, JSONArray> builder) {
        super(builder);

        // Set after super, so it replaces whatever the base constructor stored; SignedJsonRequest
        // then treats envelope code 0 as success.
        baseResultCode = 0;
    }

    public static class Builder extends JsonRequestBase.Builder {

        public Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public JsonRequestBase build() {
            // A missing body becomes an empty JSONObject so the body logging has an object to
            // print, while a missing bodyParam stops the build.
            if(body == null){
                body = new JSONObject();
            }
            if(bodyParam == null){
                throw new IllegalArgumentException("Net request argument is null");
            }
            return new JsonArrayNetRequest(this);
        }
    }

    public static class SignedJsonRequest extends BaseJsonRequest<String> {

        /**
         * Sent as the Authorization header when non-empty; the constructor may rewrite it.
         */
        public String authToken;

        /**
         * The envelope code that deliverResponse accepts as success.
         */
        public int expectedCode = 0;

        public SignedJsonRequest(int method, String url, JSONObject requestBody,
                                 String authToken, final NetResponse.ResponseListener<JSONArray> responseListener, NetResponse.ErrorListener errorListener,
                                 int expectedCode) {
            // The string handed to the superclass is the encoded form of requestBody. The response
            // lambda parses the delivered string as a JSONArray and turns a parse failure into a
            // VolleyError sent to errorListener; with a null responseListener the string is
            // dropped.
            super(method, url, EncodeUtils.encode(requestBody.toString()), response -> {
                if(responseListener != null){
                    try {
                        responseListener.onResponse(new JSONArray(response));
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
            }, errorListener);
            if (Logger.isEnabled()) {
                Logger.verbose("xmscenesdk_NET_REQUEST", "requestBody:" + EncodeUtils.encode(requestBody.toString()));
            }
            this.expectedCode = expectedCode;

            this.authToken = authToken;
            // When authToken parses as a JSON object containing signatureD, its deviceId entry is
            // removed and the re-serialised object is used; a token that does not parse as a JSON
            // object is kept unchanged.
            try {
                JSONObject authJsonObj = new JSONObject(authToken);
                if(authJsonObj.has("signatureD")){
                    authJsonObj.remove("deviceId");
                    this.authToken = authJsonObj.toString();
                }
            }catch (JSONException e){

            }
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // The bytes become a string in the platform default charset before decoding; any
                // failure, including one inside decode, returns a ParseError instead of throwing.
                String jsonString = new String(response.data);
                jsonString = EncodeUtils.decode(jsonString);
                return Response.success(jsonString ,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        public void deliverResponse(String response) {
            Logger.info("NetResponse", "full response : "+response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt yields 0 when code is absent or not numeric, so with expectedCode 0 a
                // response lacking code counts as success. Example: {"code":0,"data":"[1,2]"}
                // passes the string [1,2] on, while {"code":5,"msg":"x"} becomes a server error
                // with code 5 and message x.
                int code = jsonObject.optInt("code");
                if(code == expectedCode){
                    super.deliverResponse(jsonObject.optString("data"));
                }else {
                    String msg = jsonObject.optString("msg");
                    StarbabaServerError serverError = new StarbabaServerError();
                    serverError.setErrorCode(code);
                    serverError.setMessage(msg);
                    deliverError(serverError);
                }
            }catch (Exception e){
                // Invalid JSON, or anything thrown while delivering, ends as a ParseError carrying
                // the original stack trace; the trace is printed only when logging is on.
                if(Logger.isEnabled())
                    e.printStackTrace();
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
        }

        @Override
        public String getBodyContentType() {
            return "application/json;charset=UTF-8";
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty token replaces the superclass headers entirely with a map holding only
            // Authorization.
            if (!TextUtils.isEmpty(authToken)) {
                // add auth token
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", authToken);
                return headers;
            }
            return super.getHeaders();
        }
    }
}
