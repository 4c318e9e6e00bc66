/*
 * Volley request that sends an optional string body encoded as UTF-8 with a JSON content type and
 * leaves response parsing to subclasses. The result listener is guarded by a lock, so cancel,
 * which clears it, and deliverResponse, which reads it, can run on different threads; a delivery
 * that starts after cancel finds no listener and does nothing.
 */
package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;

/**
 * A request with a JSON body whose response is parsed by subclasses.
 */
public abstract class BaseJsonRequest<T> extends Request<T> {

    /**
     * Charset for request.
     */
    public static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Content type for request.
     */
    private static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    private final Object mLock = new Object();
    @GuardedBy("mLock")
    @Nullable
    private NetResponse.ResponseListener<T> mListener;

    @Nullable
    private final String mRequestBody;

    @Deprecated
    public BaseJsonRequest(String url, String requestBody, NetResponse.ResponseListener<T> listener,
                           NetResponse.ErrorListener errorListener) {
        // DEPRECATED_GET_OR_POST lets Volley choose between GET and POST depending on whether a
        // post body is present.
        this(Method.DEPRECATED_GET_OR_POST, url, requestBody, listener, errorListener);
    }


    public BaseJsonRequest(int method, String url, @Nullable String requestBody,
                           NetResponse.ResponseListener<T> listener, @Nullable NetResponse.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        mRequestBody = requestBody;
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (mLock) {
            mListener = null;
        }
    }

    @Override
    public void deliverResponse(T response) {
        // The listener is copied under the lock and invoked outside it, so a slow listener does
        // not hold the lock against cancel.
        NetResponse.ResponseListener<T> listener;
        synchronized (mLock) {
            listener = mListener;
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    abstract public Response<T> parseNetworkResponse(NetworkResponse response);

    @Override
    public byte[] getBody() {
        try {
            // A null body yields null, so no body is sent; UTF-8 is a charset every Java platform
            // must support.
            return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s",
                    mRequestBody, PROTOCOL_CHARSET);
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    @Deprecated
    public byte[] getPostBody() {
        return getBody();
    }

    @Override
    @Deprecated
    public String getPostBodyContentType() {
        return getBodyContentType();
    }
}
