/*
 * Loads a Meishu banner through BannerAdLoader, using the worker's context, its position id and
 * the shared events listener. It then shows the ad held by events in the host's banner container.
 * doShow reads events.ad, so it depends on a load having set that field first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.banner.BannerAd;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** Meishu banner, shown in the host's container. */
public class BannerAdWorker extends MeishuAdWorker {
    private final MeishuAdListener<BannerAd> events = new MeishuAdListener<>();

    public BannerAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
            IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }

    @Override
    public void loadAfterInit() {
        // When canLoad() is false, no loader is created and nothing is requested.
        if (canLoad()) {
            new BannerAdLoader(ctx, positionId, events).loadAd();
        }
    }

    @Override
    public void doShow(Activity activity) {
        events.ad.showAd(params.getBannerContainer());
    }
}
