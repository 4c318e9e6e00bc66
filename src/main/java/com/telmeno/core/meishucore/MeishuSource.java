package com.telmeno.core.meishucore;

import android.content.Context;

import com.telmeno.core.adcore.ad.source.AdSource;

import java.util.List;

import unnamed.AdConfig2;

/** The Meishu ad network: ready once the host's config gives its app id (key list "bingomobi"). */
public class MeishuSource extends AdSource {
    @Override
    public String getSourceType() {
        return "bingomobi";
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
