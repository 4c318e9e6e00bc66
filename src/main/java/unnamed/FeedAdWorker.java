/*
 * Loads one Meishu recycler (native) ad for the position and shows it in the host's container. A
 * load goes through canLoad, asks for a single ad, wraps the first result as MeishuNativeAdData
 * bound to the ad listener and reports the load; an error goes to loadFailed. Showing depends on
 * that data being present, so doShow must follow a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/** Meishu native (feed) ad, shown in the host's container. */
public class FeedAdWorker extends MeishuAdWorker {
    public FeedAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                        IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }

    @Override
    public void loadAfterInit() {
        // When canLoad refuses, the method returns with no callback at all.
        if (!canLoad()) {
            return;
        }
        // The 1 requests a single ad, which is why only the first result is used.
        new RecyclerAdLoader(ctx, positionId, 1, new RecyclerAdListener() {
            @Override
            public void onAdLoaded(List<RecyclerAdData> ads) {
                // The native data is stored before onAdLoaded fires, so a listener may show the ad
                // from that callback.
                nativeAdData = new MeishuNativeAdData(ads.get(0), adListener);
                adListener.onAdLoaded();
            }

            @Override
            public void onAdError(AdPlatformError error) {
                loadFailed(error);
            }
        }).loadAd();
    }

    @Override
    public void doShow(Activity activity) {
        ((MeishuNativeAdData) nativeAdData).setActivity(activity);
        renderNativeView(activity);
    }
}
