/*
 * Collects a URL and success and error listeners through chained setters, then queues a Volley
 * StringRequest on the shared request queue when send or request is called. The paired names are
 * aliases of each other: create and builder, onSuccess and success, onError and fail, send and
 * request. build returns the same object without checking anything.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/** A GET of a URL (a bid's win or loss notice, say) with its text answer. */
public class AdRequestBuilder {
    private final Context context;
    private String url;
    private Response.Listener<String> success;
    private Response.ErrorListener fail;

    private AdRequestBuilder(Context context) {
        // Keeps the application context, so the request queue lookup never holds on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public static AdRequestBuilder create(Context context) {
        return new AdRequestBuilder(context);
    }

    public static AdRequestBuilder builder(Context context) {
        return create(context);
    }

    public AdRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public AdRequestBuilder onSuccess(Response.Listener<String> success) {
        this.success = success;
        return this;
    }

    public AdRequestBuilder success(Response.Listener<String> success) {
        return onSuccess(success);
    }

    public AdRequestBuilder onError(Response.ErrorListener fail) {
        this.fail = fail;
        return this;
    }

    public AdRequestBuilder fail(Response.ErrorListener fail) {
        return onError(fail);
    }

    public AdRequestBuilder build() {
        return this;
    }

    /**
     * Builds the request from whatever fields are set at call time; a StringRequest given only a
     * URL uses GET. Each call queues a separate new request.
     */
    public void send() {
        RequestQueueProvider.getRequestQueue(context).add(new StringRequest(url, success, fail));
    }

    public void request() {
        send();
    }
}
