// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): a loaded reward video; showAd() plays a plain view over the
// activity, grants the reward and closes (a click on the view is the ad's).
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;

import org.json.JSONObject;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class RewardVideoAd extends StubAd {
    private final RewardVideoAdListener listener;

    RewardVideoAd(String slotId, JSONObject slot, RewardVideoAdListener listener) {
        super("MEISHU", slotId);
        this.slot = slot;
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        StubAdNetwork.show(activity, null, network, slotId, listener::onAdExposure, listener::onVideoCompleted, listener::onReward,
                listener::onAdClosed).setOnClickListener(v -> listener.onAdClicked());
    }
}
