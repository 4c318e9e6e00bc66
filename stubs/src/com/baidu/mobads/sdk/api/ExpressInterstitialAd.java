// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): an express interstitial, filled from the stand-in slot table.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class ExpressInterstitialAd extends StubAd {
    private ExpressInterstitialListener listener;
    private boolean shown;

    /**
     * The context is ignored in this stub, while the Baidu SDK uses it to load and show the ad.
     */
    public ExpressInterstitialAd(Context context, String slotId) {
        super("BAIDU", slotId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        StubAdNetwork.request(network, slotId, new StubAdNetwork.Answer() {
            @Override
            public void fill(JSONObject data) {
                slot = data;
                listener.onADLoaded();
                listener.onAdCacheSuccess();
                listener.onVideoDownloadSuccess();
            }

            @Override
            public void noFill(int code, String message) {
                listener.onNoAd(code, message);
            }
        });
    }

    public boolean isReady() {
        return slot != null && !shown;
    }

    public void show(Activity activity) {
        shown = true;
        StubAdNetwork.show(activity, null, network, slotId, listener::onADExposed, listener::onAdClose);
    }
}
