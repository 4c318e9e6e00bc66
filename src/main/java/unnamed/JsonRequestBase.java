/*
 * The constructor copies the builder's method, url, bodies, listeners and retry policy into public
 * fields, and subclasses turn them into a Volley request in createRequest. S is the type the
 * builder's build produces, and R is the response type delivered to the listener. baseResultCode
 * is not filled from the builder.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;

import org.json.JSONArray;
import org.json.JSONObject;

/** Fields of a signed request built from a Builder (the role of ApiRequest); subclasses make the Volley request. */
public abstract class JsonRequestBase<S, R> {
    public Integer httpMethod;
    public String requestUrl;
    public JSONObject body;
    public JSONArray bodyParam;
    public NetResponse.ResponseListener<R> responseListener;
    public NetResponse.ErrorListener errorListener;
    public RetryPolicy retryPolicy;
    public int baseResultCode;

    public JsonRequestBase(Builder<S, R> builder) {
        httpMethod = builder.httpMethod;
        requestUrl = builder.requestUrl;
        body = builder.body;
        bodyParam = builder.bodyParam;
        responseListener = builder.responseListener;
        errorListener = builder.errorListener;
        retryPolicy = builder.retryPolicy;
    }

    /**
     * Takes a header string and parameters and returns the Volley request built from the copied
     * fields.
     */
    public abstract Request<?> createRequest(String header, JSONObject params);

    public abstract static class Builder<S, R> {
        public final Context context;
        /**
         * context and requestQueue stay on the builder only; the request copies neither.
         */
        public final RequestQueue requestQueue;
        /**
         * POST unless the caller sets another method before build.
         */
        public Integer httpMethod = Request.Method.POST;
        public String requestUrl;
        public JSONObject body;
        public JSONArray bodyParam;
        public NetResponse.ResponseListener<R> responseListener;
        public NetResponse.ErrorListener errorListener;
        public RetryPolicy retryPolicy;

        public Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public abstract S build();
    }
}
