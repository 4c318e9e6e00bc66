// Stand-in for the TuiA/Fox ad SDK (com.mediamain.android): the holders that load its ADX splash and custom ads.
package com.mediamain.android.view.holder;

import com.mediamain.android.adx.view.custom.FoxADXCustomInfoHolder;
import com.mediamain.android.adx.view.splash.FoxADXSplashHolder;
import com.mediamain.android.adx.view.splash.FoxADXSplashHolderImpl;

public class FoxNativeAdHelper {
    public static FoxADXSplashHolder getADXSplashHolder() {
        return new FoxADXSplashHolderImpl();
    }

    public static FoxADXCustomInfoHolder getCustomerInfoHolder() {
        return new FoxADXCustomInfoHolder();
    }
}
