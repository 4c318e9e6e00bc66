// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): a splash's load and show events.
package com.meishu.sdk.core.ad.splash;

import com.meishu.sdk.core.loader.AdPlatformError;

public interface SplashAdListener {
    void onAdReady(ISplashAd ad);

    void onAdLoaded(ISplashAd ad);

    void onAdPresent(ISplashAd ad);

    void onAdPlatformError(AdPlatformError error);

    void onAdSkip(ISplashAd ad);

    void onAdTick(long millisUntilFinished);

    void onAdTimeOver(ISplashAd ad);

    void onAdExposure();

    void onAdClosed();

    void onAdError();

    void onAdRenderFail(String message, int code);
}
