/*
 * Picks the Kuaishou loader class for a position config item by its ad type and passes every
 * argument through unchanged. Any other type yields null, which the caller must handle.
 */
package com.telmeno.core.kuaishoucore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.KsDrawAdAdapter;
import unnamed.KsFullScreenVideoAdWorker;
import unnamed.NativeAdAdapter;

/** Kuaishou's loader for a config item's ad type: 5 full-screen video, 8 native, 11 draw video. */
public class KuaishouAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String sessionId) {
        // Types 1, 2 and 4, which the GDT generator handles, return null here; each source answers
        // only the types it has a loader for.
        switch (item.getAdType()) {
            case 5:
                return new KsFullScreenVideoAdWorker(context, source, item, listener, params, sessionId);
            case 8:
                return new NativeAdAdapter(context, source, item, listener, params, sessionId);
            case 11:
                return new KsDrawAdAdapter(context, source, item, listener, params, sessionId);
            default:
                return null;
        }
    }
}
