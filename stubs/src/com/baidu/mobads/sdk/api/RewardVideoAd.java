// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a rewarded video, a full-screen video whose show()
// also verifies the reward.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import stubads.StubAdNetwork;

public class RewardVideoAd extends FullScreenVideoAd {
    public interface RewardVideoAdListener extends FullScreenVideoAdListener {
        void onRewardVerify(boolean verified);
    }

    public RewardVideoAd(Context context, String slotId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(context, slotId, listener, useSurfaceView);
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extra) {
    }

    @Override
    public void show() {
        // Reward always verifies true and onAdClose always gets 1f here; the SDK reports the
        // actual play.
        StubAdNetwork.show(StubAdNetwork.activity(context), null, network, slotId, listener::onAdShow, listener::playCompletion,
                () -> ((RewardVideoAdListener) listener).onRewardVerify(true), () -> listener.onAdClose(1f));
    }
}
