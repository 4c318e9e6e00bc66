/*
 * Creates an ad loader for one source and position. It reads the source type and ad type, logs
 * them under a tag built from the session ID, and rejects any source whose type does not match the
 * string from CipherUtil.decrypt; otherwise it hands all arguments to TuiaLoaderFactory. It
 * returns null both for a rejected source and when the factory gives no loader, so callers must
 * handle null.
 */
package com.telmeno.core.tuiacore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.CipherUtil;
import unnamed.Logger;
import unnamed.TuiaLoaderFactory;

public class tuiaAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem pageItemData, IAdListener listener, AdWorkerParams adWorkerParams, String sessionId ) {
        // These defaults stand when source or pageItemData is null, so the log lines below still
        // print: an empty sourceType and an adType of -1.
        String sourceType = "";
        int adType = -1;
        if (source != null) {
            sourceType = source.getSourceType();
        }
        if (pageItemData != null) {
            adType = pageItemData.getAdType();
        }

        String tag = CipherUtil.decrypt("") + sessionId + CipherUtil.decrypt("");
        Logger.info(tag, CipherUtil.decrypt("") + sourceType + CipherUtil.decrypt("") + adType);
        // The match ignores case; on a mismatch an error is logged and no loader is built.
        if (sourceType.equalsIgnoreCase(CipherUtil.decrypt("")) == false) {
            Logger.error(tag, CipherUtil.decrypt("") + sourceType + CipherUtil.decrypt(""));
            return null;
        }
        AdLoader adLoader = TuiaLoaderFactory.createLoader(ctx, source, pageItemData, listener, adWorkerParams, sessionId);
        // The log level follows the result: info with the loader's class name, or warn with the ad
        // type when the factory returned null.
        if (adLoader != null) {
            Logger.info(tag, CipherUtil.decrypt("") + adLoader.getClass().getSimpleName());
        } else {
            Logger.warn(tag, CipherUtil.decrypt("") + adType + CipherUtil.decrypt(""));
        }
        return adLoader;
    }
}
