/*
 * Ad source that starts FoxSDK from an AdConfig2. init looks up the app key, falling back to the
 * first entry of a key list when the main value is empty. If no key is found, it calls initFailed
 * and stops. Otherwise it builds a FoxConfig from the config and the app-wide OAID, initializes
 * FoxSDK with the application and calls initSucceed.
 */
package com.telmeno.core.tuiacore;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mediamain.android.FoxSDK;
import com.mediamain.android.base.config.FoxConfig;
import com.mediamain.android.controller.FoxUserDataController;
import com.telmeno.core.adcore.ad.source.AdSource;

import java.util.List;

import unnamed.AdConfig2;
import unnamed.AdSdkManager;
import unnamed.CipherUtil;
import unnamed.Logger;

/**
 * 推啊广告源，负责初始化 FoxSDK
 */

public class tuiaSource extends AdSource {

    @Override
    public String getSourceType() {
        return CipherUtil.decrypt("");
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
    }

    @Override
    public void init(Context context, final AdConfig2 config) {

        String keyType = CipherUtil.decrypt("");
        // getLoginType is tried first; only when it is null or empty is the list for keyType read,
        // and only its first element is used. A null or empty list leaves appKey as it was.
        String appKey = config.getLoginType();
        if (TextUtils.isEmpty(appKey)) {
            List<String> appKeyList = config.getNotifyListForKey(keyType);
            if (appKeyList !=null && appKeyList.size() > 0) {
                appKey = appKeyList.get(0);
            }
        }
        // TextUtils.isEmpty treats null and "" alike, so if both lookups give nothing, init ends
        // here and FoxSDK is never initialized.
        if (TextUtils.isEmpty(appKey)) {
            Logger.error(null, CipherUtil.decrypt(""));
            initFailed();
            return ;
        }
        String appId = config.getNativeSlotB();
        String appSecret = config.getSlotThird();

        // The secret is logged as a fixed mask, while appId and appKey appear in full.
        Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + appId + CipherUtil.decrypt("") + appKey + CipherUtil.decrypt("") + "***");
        FoxUserDataController dataController = FoxUserDataController.getInstance();
        // The OAID and user consent are set on the controller before it is passed to FoxConfig.
        FoxUserDataController.getInstance().setOaid(AdSdkManager.getMdidInfo().getOaid());
        dataController.setUserAgree(true);
        FoxConfig foxConfig = new FoxConfig.Builder()
                .setVersion(config.getChannelCode())
                .setBundle(config.getBuildInfo())
                .setName(config.getAppName())
                .setAppId(appId)
                .setAppKey(appKey).setAppSecret(appSecret).setUserDataController(dataController).setDebug(config.isTestMode()).build();
        // FoxSDK gets the application from AdSdkManager, not the context passed to init.
        FoxSDK.init(AdSdkManager.getApplication(), foxConfig);
        initSucceed();
    }

}
