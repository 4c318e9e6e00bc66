// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): loads an interstitial from the stand-in slot table.
package com.meishu.sdk.core.ad.interstitial;

import android.content.Context;

import com.meishu.sdk.core.loader.AdListener;
import com.meishu.sdk.core.loader.AdPlatformError;

import stubads.StubAdNetwork;

public class InterstitialAdLoader {
    private final String posId;
    private final AdListener<InterstitialAd> listener;

    public InterstitialAdLoader(Context context, String posId, AdListener<InterstitialAd> listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        StubAdNetwork.request("MEISHU", posId, slot -> listener.onAdLoaded(new InterstitialAd(posId, slot, listener)),
                (code, message) -> listener.onAdError(new AdPlatformError(message, code)));
    }
}
