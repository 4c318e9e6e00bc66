package com.telmeno.core.baiducore;

import android.content.Context;

import com.telmeno.core.adcore.ad.source.AdSource;

import java.util.List;

import unnamed.AdConfig2;

/** The Baidu ad network: ready once the host's config gives its app id (key list "BAIDU"). */
public class BaiduSource extends AdSource {
    private String appId;

    @Override
    public String getSourceType() {
        return "BAIDU";
    }

    @Override
    public void init(Context context, AdConfig2 config) {
        List<String> keys = config.getNotifyListForKey(getSourceType());
        if (keys == null || keys.isEmpty()) {
            initFailed();
            return;
        }
        appId = keys.get(0);
        initSucceed();
    }

    public String getAppId() {
        return appId;
    }
}
