// Stand-in for the GDT (Tencent) ad SDK (com.qq.e): a splash, filled from the stand-in slot table; showAd() puts a
// plain view in the host's container, counts down and dismisses.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import stubads.StubAdNetwork;

public class SplashAD extends LiteAbstractAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String slotId, SplashADListener listener, int fetchDelay) {
        this(context, slotId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String slotId, SplashADListener listener, int fetchDelay, String token) {
        super(slotId);
        this.listener = listener;
    }

    public void fetchAdOnly() {
        StubAdNetwork.request(network, slotId, new StubAdNetwork.Answer() {
            @Override
            public void fill(JSONObject data) {
                slot = data;
                // The expiry is a fixed 30 minutes after the load, not the ad's own.
                listener.onADLoaded(System.currentTimeMillis() + 1800_000);
            }

            @Override
            public void noFill(int code, String message) {
                listener.onNoAD(new AdError(code, message));
            }
        });
    }

    public void showAd(ViewGroup container) {
        // Only one 500 ms tick is sent, where GDT ticks through its countdown.
        StubAdNetwork.show(null, container, network, slotId, listener::onADPresent, listener::onADExposure,
                () -> listener.onADTick(500), listener::onADDismissed);
    }
}
