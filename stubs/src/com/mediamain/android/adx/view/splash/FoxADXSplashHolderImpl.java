// Stand-in for the TuiA/Fox ad SDK (com.mediamain.android): loads an ADX splash from the stand-in slot table (the
// material is cached at once).
package com.mediamain.android.adx.view.splash;

import com.mediamain.android.adx.response.BidResponse;

import org.json.JSONObject;

import stubads.StubAdNetwork;

public class FoxADXSplashHolderImpl implements FoxADXSplashHolder {
    public void setCached(boolean cached) {
    }

    public void loadAd(int slotId, String userId, LoadAdListener listener) {
        StubAdNetwork.request("TUIA", String.valueOf(slotId), new StubAdNetwork.Answer() {
            @Override
            public void fill(JSONObject slot) {
                FoxADXSplashAd ad = new FoxADXSplashAd(StubAdNetwork.activity(null), String.valueOf(slotId), slot);
                listener.servingSuccessResponse(new BidResponse());
                listener.onAdGetSuccess(ad);
                listener.onAdCacheSuccess(ad.getFoxADXADBean());
            }

            @Override
            public void noFill(int code, String message) {
                listener.onError(code, message);
            }
        });
    }
}
