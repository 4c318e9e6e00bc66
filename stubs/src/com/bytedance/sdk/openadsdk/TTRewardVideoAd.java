// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): a reward video, a full-screen video whose show
// also verifies the reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import org.json.JSONObject;

public class TTRewardVideoAd extends TTFullScreenVideoAd {
    public interface RewardAdInteractionListener extends FullScreenVideoAdInteractionListener {
        void onRewardVerify(boolean verified);
    }

    TTRewardVideoAd(String slotId, JSONObject slot) {
        super(slotId, slot);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        show(activity, listener::onAdShow, listener::onVideoComplete,
                () -> ((RewardAdInteractionListener) listener).onRewardVerify(true), listener::onAdClose);
    }
}
