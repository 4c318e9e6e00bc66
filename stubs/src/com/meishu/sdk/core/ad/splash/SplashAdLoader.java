// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): loads a splash from the stand-in slot table; eCPM() is its price in cents.
package com.meishu.sdk.core.ad.splash;

import android.content.Context;

import com.meishu.sdk.core.loader.AdPlatformError;

import org.json.JSONObject;

import stubads.StubAdNetwork;

public class SplashAdLoader {
    private final String posId;
    private final SplashAdListener listener;
    private ISplashAd ad;

    /**
     * The timeout is ignored here; no load fails for taking too long.
     */
    public SplashAdLoader(Context context, String posId, SplashAdListener listener, int timeoutMillis) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAdOnly() {
        StubAdNetwork.request("MEISHU", posId, new StubAdNetwork.Answer() {
            @Override
            public void fill(JSONObject slot) {
                ad = new ISplashAd(posId, slot, listener);
                listener.onAdLoaded(ad);
                listener.onAdReady(ad);
            }

            @Override
            public void noFill(int code, String message) {
                listener.onAdPlatformError(new AdPlatformError(message, code));
                listener.onAdError();
            }
        });
    }

    public String eCPM() {
        return ad != null ? ad.getECPMLevel() : null;
    }

    /**
     * Empty here: nothing is released.
     */
    public void destroy() {
    }
}
