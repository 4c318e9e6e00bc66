/*
 * Keeps an ad network's ready state and app id. AdLoader.load calls init only while the source is
 * not ready, then loads.
 */
package com.telmeno.core.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import unnamed.AdConfig2;

/** One ad network: its type name and its SDK's start with the host's keys. */
public abstract class AdSource {
    private boolean ready;
    private String appId;

    public abstract String getSourceType();

    /** Ready once the host's config gives the network's app id (the first of the key list named by its type). */
    public void init(Context context, AdConfig2 config) {
        // Keys come from the host config's list under the network's type name. A null or empty
        // list marks the source not ready; otherwise the first entry becomes the app id and the
        // rest are ignored.
        List<String> keys = config.getNotifyListForKey(getSourceType());
        if (keys == null || keys.isEmpty()) {
            initFailed();
            return;
        }
        appId = keys.get(0);
        initSucceed();
    }

    public String getAppId() {
        return appId;
    }

    public boolean isReady() {
        return ready;
    }

    public void initSucceed() {
        ready = true;
    }

    public void initFailed() {
        ready = false;
    }

    public void initWhenActivityStart(Activity activity) {
    }

    public void personalEnable(boolean enabled) {
    }
}
