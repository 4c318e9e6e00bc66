/*
 * Exposes the host app's settings to the SDK: the application, the debug flag, the product id, the
 * channel, the page URLs and the SDK version code. It also tracks events with JSON properties.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import org.json.JSONObject;

import java.util.List;

import unnamed.ServiceBase;

public interface IModuleSceneAdService extends ServiceBase {
    Application getApplication();

    boolean isDebug();

    String getPrdId();

    String getCurChannel();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    String getAk();

    String getSk();

    List<String> getFilterUploadEventList();

    String getAgreementPageUrl();

    String getPolicyPageUrl();

    boolean hasCsjUroiSdkInit();

    int getSDKVersionCode();

    void trackEvent(String event, JSONObject properties);
}
