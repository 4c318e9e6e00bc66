// Stand-in for the GDT (Tencent) ad SDK (com.qq.e): a full-screen interstitial, filled from the stand-in slot table;
// showFullScreenAD() puts a plain view over the activity.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import java.util.Map;

import stubads.StubAdNetwork;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String slotId, UnifiedInterstitialADListener listener) {
        this(activity, slotId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String slotId, UnifiedInterstitialADListener listener, Map<String, String> tags, String token) {
        super(slotId);
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadFullScreenAD() {
        StubAdNetwork.request(network, slotId, new StubAdNetwork.Answer() {
            @Override
            public void fill(JSONObject data) {
                slot = data;
                listener.onADReceive();
                // onVideoCached comes straight after onADReceive, in the same main-looper task,
                // with no caching time between them.
                listener.onVideoCached();
            }

            @Override
            public void noFill(int code, String message) {
                listener.onNoAD(new AdError(code, message));
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        // The overlay takes no taps, so onADClicked and onADLeftApplication never fire here,
        // unlike GDT.
        StubAdNetwork.show(activity, null, network, slotId, listener::onADOpened, listener::onADExposure,
                () -> mediaListener.onVideoComplete(), listener::onADClosed);
    }

    public void destroy() {
    }
}
