/*
 * Builds signed JSON requests for a Volley queue and passes their results to caller listeners. A
 * Builder from newBuilder is bound to the queue that RequestQueueProvider gives for the context.
 * It collects the url, method, payload, listeners and retry settings, and build() fills in an
 * empty body and rejects a missing url. sendRequest and sendEncryptedRequest make a signed header
 * with buildHeader, choose the payload with getParams, wrap both in an EncryptedJsonRequest via
 * buildRequest and enqueue it. The request's success and error callbacks log the request details
 * before handing the result to the matching listener.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {
    public static final String TAG = CipherUtil.decrypt("");

    /**
     * Never null once built through Builder.build, which substitutes an empty JSONObject.
     */
    public JSONObject body;
    /**
     * When it has elements, it is sent instead of body; see getParams.
     */
    public JSONArray jsonArray;
    public Context context;
    public NetResponse.ErrorListener errorListener;
    public NetResponse.ResponseListener<JSONObject> successListener;
    /**
     * Must be non-null before sendRequest or sendEncryptedRequest, which add to it directly.
     */
    public RequestQueue requestQueue;
    @NonNull
    public String url;
    /**
     * A Volley Request.Method value; Builder defaults it to POST.
     */
    public int method;

    /**
     * Passed to EncryptedJsonRequest as is, separately from the RetryPolicy below.
     */
    public int retryCount;
    /**
     * When null, buildRequest installs its own default policy.
     */
    public RetryPolicy retryPolicy;


    public ApiRequest(Builder builder) {
        this.body = Builder.getBody(builder);
        this.jsonArray = Builder.getJsonArray(builder);
        this.url = Builder.getUrl(builder);
        this.successListener = Builder.getSuccessListener(builder);
        this.errorListener = Builder.getErrorListener(builder);
        this.context = Builder.getContext(builder);
        this.retryPolicy = Builder.getRetryPolicy(builder);
        this.requestQueue = Builder.getRequestQueue(builder);
        this.method = Builder.getMethod(builder);
        this.retryCount = Builder.getRetryCount(builder);
    }

    /**
     * Success path of every request made by buildRequest. It logs the method, url, body, header
     * sent and response, then forwards the response; with no success listener the result is only
     * logged.
     */
    private void handleResponse(String header, JSONObject response) {
        Logger.v(TAG, CipherUtil.decrypt(""));
        Logger.v(TAG, CipherUtil.decrypt(""));
        Logger.v(TAG, CipherUtil.decrypt("") + method);
        Logger.v(TAG, CipherUtil.decrypt("") + url);
        Logger.v(TAG, CipherUtil.decrypt("") + (body != null ? body.toString() : ""));
        Logger.v(TAG, CipherUtil.decrypt("") + header);
        Logger.v(TAG, CipherUtil.decrypt("") + (response != null ? response.toString() : ""));
        Logger.v(TAG, CipherUtil.decrypt(""));
        if (successListener != null) {
            successListener.onResponse(response);
        }
    }

    /**
     * Error counterpart of handleResponse. It logs only the error message, which may be null, then
     * forwards the error object itself to the error listener if one is set.
     */
    private void handleError(String header, VolleyError error) {
        Logger.v(TAG, CipherUtil.decrypt(""));
        Logger.v(TAG, CipherUtil.decrypt(""));
        Logger.v(TAG, CipherUtil.decrypt("") + method);
        Logger.v(TAG, CipherUtil.decrypt("") + url);
        Logger.v(TAG, CipherUtil.decrypt("") + (body != null ? body.toString() : ""));
        Logger.v(TAG, CipherUtil.decrypt("") + header);
        Logger.v(TAG, CipherUtil.decrypt("") + (error != null ? error.getMessage() : ""));
        Logger.v(TAG, CipherUtil.decrypt(""));
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * Usual entry point: the Builder constructor is private, so callers get a builder already
     * bound to the shared queue for this context.
     */
    public static Builder newBuilder(Context context) {
        return Builder.create(context, RequestQueueProvider.getRequestQueue(context));
    }

    /**
     * The same header string is sent with the request and captured by both callbacks, so the logs
     * show exactly what was sent.
     */
    public Request<?> buildRequest(String header, JSONObject params) {
        Request<JSONObject> request = new EncryptedJsonRequest(method, url, params, header,
                response -> handleResponse(header, response),
                error -> handleError(header, error), retryCount
        );
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            // Default policy: 30000 ms timeout, one retry and backoff multiplier 1.0. In Volley
            // this gives the retry a 30000 + 30000 × 1.0 = 60000 ms timeout before the error
            // listener is called.
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        }

        Logger.v(TAG, CipherUtil.decrypt(""));
        Logger.v(TAG, CipherUtil.decrypt(""));
        Logger.v(TAG, CipherUtil.decrypt("") + method);
        Logger.v(TAG, CipherUtil.decrypt("") + url);
        // Logs the array whenever it is non-null, while getParams sends it only when it also has
        // elements, so an empty array is logged even though the body is what gets sent.
        if (jsonArray != null) {
            Logger.v(TAG, CipherUtil.decrypt("") + jsonArray.toString());
        } else {
            Logger.v(TAG, CipherUtil.decrypt("") + (body != null ? body.toString() : ""));
        }
        Logger.v(TAG, CipherUtil.decrypt("") + header);
        Logger.v(TAG, CipherUtil.decrypt(""));
        return request;
    }

    /**
     * Plain-signature variant. A JSONException while building the header or payload is printed,
     * and the request is dropped without calling either listener.
     */
    public final void sendRequest() {
        try {
            Request<?> request = buildRequest(buildHeader(false), getParams());
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as sendRequest, but the signature goes through EncodeUtils.encode and is stored under
     * SIGNATURE_D instead of SIGNATURE.
     */
    public final void sendEncryptedRequest() {
        try {
            Request<?> request = buildRequest(buildHeader(true), getParams());
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String buildHeader(boolean encrypt) throws JSONException {
        // Starts from the device's base JSON. The timestamp is added before signing, so the
        // signature covers it; fields that RequestSigner adds afterwards are not part of that
        // signing input.
        JSONObject header = DeviceInfo.getBaseJson(context);
        header.put(EncodeUtils.TIMESTAMP, System.currentTimeMillis());
        String signature = encrypt ? EncodeUtils.encode(EncodeUtils.sign(header)) : EncodeUtils.sign(header);
        header.put(encrypt ? EncodeUtils.SIGNATURE_D : EncodeUtils.SIGNATURE, signature);

        RequestSigner.putSignedParams(header);
        return header.toString();
    }

    public JSONObject getParams() {
        // A non-empty array wins; otherwise the body is wrapped. Example: an empty array plus
        // setBody with {a:1} sends the wrapped body.
        return jsonArray != null && jsonArray.length() > 0 ? DeviceInfo.wrapJsonArray(jsonArray) : DeviceInfo.wrapJsonObject(body);
    }

    public static class Builder {
        private JSONObject body;
        private JSONArray jsonArray;
        private Context context;
        private String url;
        private NetResponse.ResponseListener<JSONObject> successListener;
        private NetResponse.ErrorListener errorListener;
        private RequestQueue requestQueue;
        /**
         * Defaults are POST, retry count 0 and no retry policy, so buildRequest's 30 s default
         * applies.
         */
        private int method = Request.Method.POST;

        private int retryCount = 0;

        private RetryPolicy retryPolicy;


        private Builder(Context context) {
            this.context = context;
        }


        /**
         * These static accessors read the private fields for the ApiRequest constructor.
         */
        public static JSONObject getBody(Builder builder) {
            return builder.body;
        }

        public static JSONArray getJsonArray(Builder builder) {
            return builder.jsonArray;
        }


        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static NetResponse.ResponseListener getSuccessListener(Builder builder) {
            return builder.successListener;
        }

        public static NetResponse.ErrorListener getErrorListener(Builder builder) {
            return builder.errorListener;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static RetryPolicy getRetryPolicy(Builder builder) {
            return builder.retryPolicy;
        }

        public static RequestQueue getRequestQueue(Builder builder) {
            return builder.requestQueue;
        }

        public static int getMethod(Builder builder) {
            return builder.method;
        }

        public static int getRetryCount(Builder builder) {
            return builder.retryCount;
        }

        /**
         * Besides newBuilder, this is the only way to get a Builder; the queue can be any
         * RequestQueue the caller supplies.
         */
        public static Builder create(Context context, RequestQueue requestQueue) {
            Builder builder = new Builder(context);
            builder.requestQueue = requestQueue;
            return builder;
        }

        public Builder setBody(JSONObject jsonObject) {
            this.body = jsonObject;
            return this;
        }

        public Builder setJsonArray(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            return this;
        }


        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setSuccessListener(NetResponse.ResponseListener<JSONObject> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder setErrorListener(NetResponse.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder setRetryCount(int count) {
            this.retryCount = count;
            return this;
        }


        /**
         * Validates just before constructing. A null body becomes empty, and a null url throws
         * IllegalArgumentException, so requests built this way always carry a url.
         */
        public ApiRequest build() {
            if (body == null) {
                body = new JSONObject();
            }

            if (url == null) {
                throw new IllegalArgumentException(CipherUtil.decrypt(""));
            }
            return new ApiRequest(this);
        }
    }

}
