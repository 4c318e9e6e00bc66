/*
 * Maps a placement config item to a loader class chosen by the item's ad type. Every case passes
 * the same six arguments through unchanged: context, source, item, listener, params and session
 * id. Type 4, types below 1 and types above 9 return null, so callers must treat null as "no
 * loader for this type". Each call builds a new loader, so nothing is shared between requests.
 */
package com.telmeno.core.baiducore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.BaiduExpressInterstitial;
import unnamed.BaiduFeedAd;
import unnamed.BaiduVideoFeedAd;
import unnamed.BaiduExpressFeedAd;
import unnamed.BaiduAdType8Loader;
import unnamed.BaiduAdType9Loader;
import unnamed.BaiduRewardVideoLoader;
import unnamed.FullScreenVideoLoader;

/**
 * Baidu's loader for a config item's ad type: 1 native feed, 2 interstitial, 3 express feed, 5 rewarded video,
 * 6 full-screen video, 7 video feed, 8 and 9 native feed (its two other loaders).
 */
public class BaiduAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String sessionId) {
        // Only the item's ad type decides the class. For example, an item of type 6 gets a
        // FullScreenVideoLoader, while type 8 and type 9 each get their own loader.
        switch (item.getAdType()) {
            case 1:
                return new BaiduFeedAd(context, source, item, listener, params, sessionId);
            case 2:
                return new BaiduExpressInterstitial(context, source, item, listener, params, sessionId);
            case 3:
                return new BaiduExpressFeedAd(context, source, item, listener, params, sessionId);
            case 5:
                return new BaiduRewardVideoLoader(context, source, item, listener, params, sessionId);
            case 6:
                return new FullScreenVideoLoader(context, source, item, listener, params, sessionId);
            case 7:
                return new BaiduVideoFeedAd(context, source, item, listener, params, sessionId);
            case 8:
                return new BaiduAdType8Loader(context, source, item, listener, params, sessionId);
            case 9:
                return new BaiduAdType9Loader(context, source, item, listener, params, sessionId);
            default:
                // An unlisted type yields null rather than an exception.
                return null;
        }
    }
}
