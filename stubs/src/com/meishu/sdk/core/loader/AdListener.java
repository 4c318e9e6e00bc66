// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): the load and show events of an interstitial, banner or video ad.
package com.meishu.sdk.core.loader;

public interface AdListener<T> extends InteractionListener {
    void onAdLoaded(T ad);

    void onAdError(AdPlatformError error);

    void onAdExposure();

    void onAdClosed();
}
