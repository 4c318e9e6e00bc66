// Stand-in for the TuiA/Fox ad SDK (com.mediamain.android): its start with the host's config.
package com.mediamain.android;

import android.app.Application;

import com.mediamain.android.base.config.FoxConfig;

public class FoxSDK {
    /**
     * This does nothing in this stub, while the SDK's init starts the SDK with this config.
     */
    public static void init(Application application, FoxConfig foxConfig) {
    }

    public static String getSDKName() {
        return "FOX";
    }
}
