/*
 * Builds request URLs from a base host, a service name and a path, and sends JSON bodies through
 * ApiRequest with the caller's success and error listeners. The service name falls through
 * getServiceName, getRequestTag, getModuleName and getTag, so overriding any link of that chain
 * sets the name. RequestBuilder wraps ApiRequest.Builder in chainable setters and keeps the built
 * request, so build() must come before send().
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * A client of one service of the SDK's server: URL = host / service name / path; requests go out signed
 * through {@link ApiRequest} and the listener gets the reply's data.
 */
public abstract class BaseApiClient {
    public final Context context;
    public final Context applicationContext;

    public BaseApiClient(Context context) {
        this.context = context;
        // requestBuilder hands this application context, not the context passed in, to
        // ApiRequest.newBuilder.
        this.applicationContext = context.getApplicationContext();
    }

    /** The service name; subclasses override one of its four names. */
    public String getServiceName() {
        return getRequestTag();
    }

    public String getRequestTag() {
        return getModuleName();
    }

    public String getModuleName() {
        return getTag();
    }

    /**
     * Last link of the name chain: a subclass overriding none of the four gets this default.
     */
    public String getTag() {
        return "";
    }

    public String getBaseUrl() {
        return DeviceInfo.getHost();
    }

    public String buildRequestUrl(String service, String path) {
        return DeviceInfo.joinUrl(getBaseUrl(), service, path);
    }

    public String buildUrl(String path) {
        // Example: CoinNetClient with path "list" gives DeviceInfo.joinUrl(host, "coin", "list").
        return buildRequestUrl(getServiceName(), path);
    }

    public String getRequestUrl(String path) {
        return buildUrl(path);
    }

    public RequestBuilder requestBuilder() {
        return new RequestBuilder(ApiRequest.newBuilder(applicationContext));
    }

    public void send(String path, JSONObject body, NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        // Each call makes a fresh RequestBuilder, so no URL, body or listener carries over from an
        // earlier send.
        requestBuilder().url(buildUrl(path)).body(body).onSuccess(listener).onError(errorListener).build().send();
    }

    /** ApiRequest.Builder under the short names the clients use; build() then send() or request(). */
    public static class RequestBuilder {
        private final ApiRequest.Builder builder;
        /**
         * Set only by build(); send() needs build() to have run first.
         */
        private ApiRequest request;

        RequestBuilder(ApiRequest.Builder builder) {
            this.builder = builder;
        }

        public RequestBuilder url(String url) {
            builder.setUrl(url);
            return this;
        }

        public RequestBuilder body(JSONObject body) {
            builder.setBody(body);
            return this;
        }

        public RequestBuilder json(JSONObject body) {
            return body(body);
        }

        public RequestBuilder onSuccess(NetResponse.ResponseListener<JSONObject> listener) {
            builder.setSuccessListener(listener);
            return this;
        }

        public RequestBuilder success(NetResponse.ResponseListener<JSONObject> listener) {
            return onSuccess(listener);
        }

        public RequestBuilder onError(NetResponse.ErrorListener listener) {
            builder.setErrorListener(listener);
            return this;
        }

        public RequestBuilder fail(NetResponse.ErrorListener listener) {
            return onError(listener);
        }

        public RequestBuilder method(int method) {
            builder.setMethod(method);
            return this;
        }

        public RequestBuilder build() {
            request = builder.build();
            return this;
        }

        public void send() {
            request.sendRequest();
        }

        public void request() {
            send();
        }
    }
}
