/*
 * Loads a Meishu full-screen video for the position and shows it over the given activity. One
 * Events listener is created per adapter and handed to every load, and doShow shows the ad that
 * listener holds, so a load must succeed before showing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.fullscreen.FullScreenVideoAd;
import com.meishu.sdk.core.ad.fullscreen.FullScreenVideoAdListener;
import com.meishu.sdk.core.ad.fullscreen.FullScreenVideoAdLoader;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** Meishu full-screen video, shown over the activity. */
public class FullScreenVideoAdapter extends MeishuAdWorker {
    /**
     * Gets all its behavior from MeishuAdListener, typed for FullScreenVideoAd, and serves as the
     * FullScreenVideoAdListener.
     */
    private class Events extends MeishuAdListener<FullScreenVideoAd> implements FullScreenVideoAdListener {
    }

    private final Events events = new Events();

    public FullScreenVideoAdapter(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
            IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }

    @Override
    public void loadAfterInit() {
        // When canLoad refuses, nothing is requested.
        if (canLoad()) {
            new FullScreenVideoAdLoader(ctx, positionId, events).loadAd();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Shows whatever ad the events listener holds at this moment; a later load replaces it.
        events.ad.showAd(activity);
    }
}
