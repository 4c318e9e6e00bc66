// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): loads a banner from the stand-in slot table.
package com.meishu.sdk.core.ad.banner;

import android.content.Context;

import com.meishu.sdk.core.loader.AdListener;
import com.meishu.sdk.core.loader.AdPlatformError;

import stubads.StubAdNetwork;

public class BannerAdLoader {
    private final String posId;
    private final AdListener<BannerAd> listener;

    public BannerAdLoader(Context context, String posId, AdListener<BannerAd> listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        StubAdNetwork.request("MEISHU", posId, slot -> listener.onAdLoaded(new BannerAd(posId, slot, listener)),
                (code, message) -> listener.onAdError(new AdPlatformError(message, code)));
    }
}
