/*
 * Loads a Meishu reward video for the configured position and shows it over an activity. One inner
 * listener object receives the SDK callbacks and forwards the reward callback to the ad listener
 * as onStimulateSuccess. doShow plays the ad held by that same listener, so it depends on an
 * earlier successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoAdListener;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** Meishu reward video, shown over the activity. */
public class RewardVideoAdAdapter extends MeishuAdWorker {
    private class Events extends MeishuAdListener<RewardVideoAd> implements RewardVideoAdListener {
        @Override
        public void onReward() {
            adListener.onStimulateSuccess();
        }
    }

    /**
     * A single listener instance per adapter, so the ad captured by the load is the one doShow
     * later shows.
     */
    private final Events events = new Events();

    public RewardVideoAdAdapter(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
            IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }

    @Override
    public void loadAfterInit() {
        // When canLoad is false, no request starts and no SDK callback follows.
        if (canLoad()) {
            new RewardVideoLoader(ctx, positionId, events).loadAd();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Shows whatever ad the listener holds, so a load must have filled events.ad first.
        events.ad.showAd(activity);
    }
}
