/*
 * Each network plugs in a generator that builds its own AdLoader subclass from the source, config
 * item, host listener, worker params and session id.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** Makes a network's loader for one config item, or null when the network has none for its ad type. */
public interface IAdComponentLoaderGenerator {
    AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                          IAdListener listener, AdWorkerParams params, String sessionId);
}
