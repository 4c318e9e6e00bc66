/*
 * Overrides AdType5Loader's load, show and bidding so the slot loads a reward video instead of a
 * full-screen one. It still reuses the parent's onVideoError and onVideoLoaded steps and its
 * VideoListener. The reward ad is kept in its own field, so the parent's full-screen field stays
 * null for this type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** CSJ loader of ad type 2: a reward video over the activity, loaded and shown as type 5's video with the reward. */
public class AdType2Loader extends AdType5Loader {
    private TTRewardVideoAd rewardVideoAd;

    public AdType2Loader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
            IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }

    @Override
    public void loadAd() {
        // Both outcomes go through the parent's shared steps, so error and load handling stay
        // identical to the full-screen type.
        createAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                onVideoError(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                onVideoLoaded(ad.getMediaExtraInfo());
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // VideoListener also implements the reward interaction interface, so the same class
        // forwards reward verification to onStimulateSuccess.
        rewardVideoAd.setRewardAdInteractionListener(new VideoListener());
        rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public String getS2sRequestUrl() {
        // Only the last argument differs from the full-screen bidding call in AdType5Loader.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 7);
    }
}
