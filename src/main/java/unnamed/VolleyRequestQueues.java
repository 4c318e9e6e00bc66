package unnamed;

import android.content.Context;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class VolleyRequestQueues {
   private static final String CACHE_DIR_NAME = "volley";

    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueueWithStack(context, null);
    }

    private static RequestQueue buildRequestQueue(Context context, Network network) {
        Context appContext = context.getApplicationContext();
        DiskBasedCache.FileSupplier cacheDir = new DiskBasedCache.FileSupplier() {
            private File cacheDir = null;

            @Override
            public File get() {
                if (cacheDir == null) {
                    cacheDir = new File(appContext.getCacheDir(), CACHE_DIR_NAME);
                }
                return cacheDir;
            }
        };

        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        queue.start();
        return queue;
    }

    /**
     * Creates a request queue and calls {@link RequestQueue#start()} on it.
     * @param context A {@link Context} to use for creating the cache dir.
     * @param stack An {@link BaseHttpStack} to use for the network, or null for default.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueueWithStack(Context context, BaseHttpStack stack) {
        BasicNetwork network;
        if (stack == null) {
            network = new BasicNetwork(new HurlStack());
        } else {
            network = new BasicNetwork(stack);
        }

        return buildRequestQueue(context, network);
    }

    /**
     * Creates a request queue and calls {@link RequestQueue#start()} on it.
     * @param context A {@link Context} to use for creating the cache dir.
     * @param stack An {@link HttpStack} to use for the network, or null for default.
     * @return A started {@link RequestQueue} instance.
     */
    @Deprecated
    public static RequestQueue newLegacyRequestQueue(Context context, HttpStack stack) {
        if (stack == null) {
            return newRequestQueueWithStack(context, null);
        }

        return buildRequestQueue(context, new BasicNetwork(stack));
    }

}
