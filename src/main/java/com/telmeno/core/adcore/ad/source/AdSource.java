package com.telmeno.core.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import unnamed.AdConfig2;

/** One ad network: its type name and its SDK's start with the host's keys. */
public abstract class AdSource {
    private boolean ready;

    public abstract String getSourceType();

    public abstract void init(Context context, AdConfig2 config);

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
