// Stand-in for the TuiA/Fox ad SDK (com.mediamain.android): a loaded ADX splash, its view and price.
package com.mediamain.android.adx.view.splash;

import android.content.Context;
import android.view.View;

import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXConstant;
import com.mediamain.android.view.bean.MessageData;

import org.json.JSONObject;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class FoxADXSplashAd extends StubAd {
    public interface LoadAdInteractionListener {
        void onAdMessage(MessageData data);

        void onAdClick();

        void onAdLoadFailed();

        void onAdLoadSuccess();

        void onAdActivityClose(String log);

        void onAdTimeOut();

        void onAdJumpClick();

        void onAdExposure();
    }

    private final FoxADXShView view;

    FoxADXSplashAd(Context context, String slotId, JSONObject slot) {
        super("TUIA", slotId);
        this.slot = slot;
        view = new FoxADXShView(context, this);
    }

    public View getView() {
        return view;
    }

    public FoxADXADBean getFoxADXADBean() {
        return new FoxADXADBean(slotId);
    }

    /**
     * The currency is ignored here; only winner and price are recorded.
     */
    public void setWinPrice(String winner, int price, FoxADXConstant.CURRENCY currency) {
        StubAdNetwork.notice(network, slotId, "price", winner + " " + price);
    }
}
