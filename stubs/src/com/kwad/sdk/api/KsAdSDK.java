// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): its start; the load manager is null until then.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static void init(Context context, String appId) {
        loadManager = new KsLoadManager();
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
