// Stand-in for the TuiA/Fox ad SDK (com.mediamain.android): the ADX splash holder's listener.
package com.mediamain.android.adx.view.splash;

import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.response.BidResponse;

public interface FoxADXSplashHolder {
    interface LoadAdListener {
        void onAdCacheSuccess(FoxADXADBean bean);

        void onAdCacheCancel(FoxADXADBean bean);

        void onAdCacheEnd(FoxADXADBean bean);

        void onAdCacheFail(FoxADXADBean bean);

        void onAdGetSuccess(FoxADXSplashAd ad);

        void onError(int code, String message);

        void servingSuccessResponse(BidResponse response);
    }
}
