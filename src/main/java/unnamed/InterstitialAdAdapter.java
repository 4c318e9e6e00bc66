/*
 * Starts an interstitial load through the SDK loader with a listener field that holds the loaded
 * ad, then shows that ad on the activity passed to doShow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** Meishu interstitial, shown over the activity. */
public class InterstitialAdAdapter extends MeishuAdWorker {
    private final MeishuAdListener<InterstitialAd> events = new MeishuAdListener<>();

    public InterstitialAdAdapter(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
            IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }

    @Override
    public void loadAfterInit() {
        // canLoad gates the request; when it returns false nothing is loaded.
        if (canLoad()) {
            new InterstitialAdLoader(ctx, positionId, events).loadAd();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Requires a finished load, since the ad is read from the listener's ad field without a
        // check.
        events.ad.showAd(activity);
    }
}
