// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): a loaded full-screen video; showAd() plays a plain view over
// the activity and closes (a click on the view is the ad's).
package com.meishu.sdk.core.ad.fullscreen;

import android.app.Activity;

import org.json.JSONObject;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class FullScreenVideoAd extends StubAd {
    private final FullScreenVideoAdListener listener;

    FullScreenVideoAd(String slotId, JSONObject slot, FullScreenVideoAdListener listener) {
        super("MEISHU", slotId);
        this.slot = slot;
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        StubAdNetwork.show(activity, null, network, slotId, listener::onAdExposure, listener::onVideoCompleted, listener::onAdClosed)
                .setOnClickListener(v -> listener.onAdClicked());
    }
}
