package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.RequestQueue;

import java.io.File;

public class VolleyRequestQueues {
   private static final String CACHE_DIR_NAME = "volley";

    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueueWithStack(context, null);
    }

    private static RequestQueue buildRequestQueue(Context context, Network network) {
        Context appContext = context.getApplicationContext();
        DiskCache.CacheDirSupplier cacheDir = new DiskCache.CacheDirSupplier() {
            private File cacheDir = null;

            @Override
            public File get() {
                if (cacheDir == null) {
                    cacheDir = new File(appContext.getCacheDir(), CACHE_DIR_NAME);
                }
                return cacheDir;
            }
        };

        RequestQueue queue = new RequestQueue(new DiskCache(cacheDir), network);
        queue.o();
        return queue;
    }

    /**
     * Creates a request queue and calls {@link RequestQueue#o()} on it.
     * @param context A {@link Context} to use for creating the cache dir.
     * @param stack An {@link HttpStack} to use for the network, or null for default.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueueWithStack(Context context, HttpStack stack) {
        BasicNetwork network;
        if (stack == null) {
            if (Build.VERSION.SDK_INT >= 9) {
                network = new BasicNetwork(new HurlStack());
            } else {
                String userAgent = "volley/0";
                try {
                    String packageName = context.getPackageName();
                    PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                    userAgent = packageName + "/" + info.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                }

                network = new BasicNetwork(new HttpClientStack(AndroidHttpClient.newInstance(userAgent)));
            }
        } else {
            network = new BasicNetwork(stack);
        }

        return buildRequestQueue(context, network);
    }

    /**
     * Creates a request queue and calls {@link RequestQueue#o()} on it.
     * @param context A {@link Context} to use for creating the cache dir.
     * @param stack An {@link LegacyHttpStack} to use for the network, or null for default.
     * @return A started {@link RequestQueue} instance.
     */
    @Deprecated
    public static RequestQueue newLegacyRequestQueue(Context context, LegacyHttpStack stack) {
        if (stack == null) {
            return newRequestQueueWithStack(context, null);
        }

        return buildRequestQueue(context, new BasicNetwork(stack));
    }

}
