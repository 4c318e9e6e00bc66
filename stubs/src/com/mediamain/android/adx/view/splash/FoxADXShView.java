// Stand-in for the TuiA/Fox ad SDK (com.mediamain.android): the ADX splash view; showAd() fills it with a plain ad
// that loads, is exposed and times out.
package com.mediamain.android.adx.view.splash;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mediamain.android.adx.base.FoxADXADBean;

import stubads.StubAdNetwork;

public class FoxADXShView extends FrameLayout {
    private final FoxADXSplashAd ad;
    private FoxADXSplashAd.LoadAdInteractionListener listener;

    FoxADXShView(Context context, FoxADXSplashAd ad) {
        super(context);
        this.ad = ad;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
    }

    public void setAdListener(FoxADXSplashAd.LoadAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity, FoxADXADBean bean) {
        StubAdNetwork.show(activity, this, "TUIA", bean.getRequestTid(), listener::onAdLoadSuccess, listener::onAdExposure, listener::onAdTimeOut);
    }
}
