package com.telmeno.core.csjcore;

import android.content.Context;

import com.telmeno.core.adcore.ad.source.AdSource;

import java.util.List;

import unnamed.AdConfig2;

/** The CSJ (Pangle) ad network: ready once the host's config gives its app id (key list "CSJ"). */
public class CSJSource extends AdSource {
    @Override
    public String getSourceType() {
        return "CSJ";
    }

    @Override
    public void init(Context context, AdConfig2 config) {
        List<String> keys = config.getNotifyListForKey(getSourceType());
        if (keys == null || keys.isEmpty()) {
            initFailed();
            return;
        }
        initSucceed();
    }
}
