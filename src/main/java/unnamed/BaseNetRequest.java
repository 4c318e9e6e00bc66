package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/** Fields of a signed request built from a Builder (the role of ApiRequest); subclasses make the Volley request. */
public abstract class BaseNetRequest<S, R> {
    public int method;
    public String url;
    public JSONObject requestBody;
    public JSONArray requestArray;
    public NetResponse.ResponseListener<R> responseListener;
    public NetResponse.ErrorListener errorListener;
    public RetryPolicy retryPolicy;
    public int expectedCode;

    public BaseNetRequest(Builder<S, R> builder) {
        method = builder.method;
        url = builder.url;
        requestBody = builder.requestBody;
        requestArray = builder.requestArray;
        responseListener = builder.responseListener;
        errorListener = builder.errorListener;
        retryPolicy = builder.retryPolicy;
    }

    public abstract Request<?> buildRequest(String header, JSONObject params);

    public abstract static class Builder<S, R> {
        public final Context context;
        public final RequestQueue requestQueue;
        public int method = Request.Method.POST;
        public String url;
        public JSONObject requestBody;
        public JSONArray requestArray;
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
