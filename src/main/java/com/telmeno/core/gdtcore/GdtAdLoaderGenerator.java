/*
 * Picks the GDT loader class for a position config item by its ad type and passes every argument
 * through unchanged. The caller gets null for any type that has no GDT loader, so it must check
 * the result before loading.
 */
package com.telmeno.core.gdtcore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.GdtInterstitialAdWorker;
import unnamed.GdtSplashAd;
import unnamed.RewardVideoAdapter;

/** GDT's loader for a config item's ad type: 1 splash, 2 rewarded video, 4 interstitial. */
public class GdtAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String sessionId) {
        // The numbers are ad-type codes from the config; for example, an item of type 5 gets null
        // here, while the Kuaishou generator builds a full-screen video loader for it.
        switch (item.getAdType()) {
            case 1:
                return new GdtSplashAd(context, source, item, listener, params, sessionId);
            case 2:
                return new RewardVideoAdapter(context, source, item, listener, params, sessionId);
            case 4:
                return new GdtInterstitialAdWorker(context, source, item, listener, params, sessionId);
            default:
                return null;
        }
    }
}
