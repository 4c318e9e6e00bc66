// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): loads a reward video from the stand-in slot table.
package com.meishu.sdk.core.ad.reward;

import android.content.Context;

import com.meishu.sdk.core.loader.AdPlatformError;

import stubads.StubAdNetwork;

public class RewardVideoLoader {
    private final String posId;
    private final RewardVideoAdListener listener;

    public RewardVideoLoader(Context context, String posId, RewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        StubAdNetwork.request("MEISHU", posId, slot -> listener.onAdLoaded(new RewardVideoAd(posId, slot, listener)),
                (code, message) -> listener.onAdError(new AdPlatformError(message, code)));
    }
}
