// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): a reward video's load and show events.
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.AdListener;

public interface RewardVideoAdListener extends AdListener<RewardVideoAd> {
    void onVideoCompleted();

    void onReward();
}
