// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): a loaded interstitial; showAd() puts a plain view over the
// activity and closes (a click on the view is the ad's).
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdListener;

import org.json.JSONObject;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class InterstitialAd extends StubAd {
    private final AdListener<InterstitialAd> listener;

    InterstitialAd(String slotId, JSONObject slot, AdListener<InterstitialAd> listener) {
        super("MEISHU", slotId);
        this.slot = slot;
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        StubAdNetwork.show(activity, null, network, slotId, listener::onAdExposure, listener::onAdClosed)
                .setOnClickListener(v -> listener.onAdClicked());
    }
}
