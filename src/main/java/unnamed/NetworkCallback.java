/*
 * Receives a Volley request outcome: a response, a response with a Runnable continuation, or a
 * VolleyError.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.VolleyError;

public interface NetworkCallback {
    public void onResponse(Request<?> request, NetResponse<?> result);
    public void onResponseThen(Request<?> request, NetResponse<?> result, Runnable next);
    public void onErrorResponse(Request<?> request, VolleyError error);
}
