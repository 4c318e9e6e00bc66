/*
 * Lazily creates one Volley RequestQueue and returns that same instance on every later call.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;

/** The SDK's one started request queue. */
public class RequestQueueProvider {
    private static RequestQueue queue;

    /**
     * synchronized keeps two first callers from each building a queue; only the first call's
     * context is ever used.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            queue = VolleyRequestQueues.newRequestQueue(context);
        }
        return queue;
    }
}
