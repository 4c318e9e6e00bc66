// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): loads a full-screen video from the stand-in slot table.
package com.meishu.sdk.core.ad.fullscreen;

import android.content.Context;

import com.meishu.sdk.core.loader.AdPlatformError;

import stubads.StubAdNetwork;

public class FullScreenVideoAdLoader {
    private final String posId;
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAdLoader(Context context, String posId, FullScreenVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        StubAdNetwork.request("MEISHU", posId, slot -> listener.onAdLoaded(new FullScreenVideoAd(posId, slot, listener)),
                (code, message) -> listener.onAdError(new AdPlatformError(message, code)));
    }
}
