/*
 * Picks the Meishu loader class for an ad position from the source's type and the item's ad type,
 * and returns null when no loader fits.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class MeishuAdLoaderFactory {

    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String abTestId) {
        // A missing source gives channel "" and a missing item gives adType -1, so either one
        // falls through to a null result.
        String channel = adSource != null ? adSource.getSourceType() : "";
        AdLoader adLoader = null;
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // Only the source type bingomobi is handled; every other source type returns null, so
        // callers must cope with a null loader.
        switch (channel) {
            case "bingomobi":

                // The ad type picks the class: 1 MeishuSplashAdAdapter, 2 InterstitialAdAdapter, 4
                // RewardVideoAdAdapter, 5 FullScreenVideoAdapter, 8 FeedAdWorker, 9
                // BannerAdWorker, 12 NativeAdShowAdapter. The values are distinct, so at most one
                // branch sets adLoader, and any other type, such as 3, leaves it null.
                if (adType == 1) {
                    adLoader = new MeishuSplashAdAdapter(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, abTestId);
                }
                if (adType == 2) {
                    adLoader = new InterstitialAdAdapter(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, abTestId);
                }
                if (adType == 4) {
                    adLoader = new RewardVideoAdAdapter(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, abTestId);
                }
                if (adType == 5) {
                    adLoader = new FullScreenVideoAdapter(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, abTestId);
                }
                if (adType == 8) {
                    adLoader = new FeedAdWorker(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, abTestId);
                }
                if (adType == 9) {
                    adLoader = new BannerAdWorker(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, abTestId);
                }
                if (adType == 12) {
                    adLoader = new NativeAdShowAdapter(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, abTestId);
                }
                break;
        }

        return adLoader;
    }
}
