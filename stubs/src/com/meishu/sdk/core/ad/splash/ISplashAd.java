// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): a loaded splash; showAd() puts a plain view in the container,
// counts down and closes.
package com.meishu.sdk.core.ad.splash;

import android.view.ViewGroup;

import com.meishu.sdk.core.loader.InteractionListener;

import org.json.JSONObject;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class ISplashAd extends StubAd {
    public class AdData {
        public String getAderId() {
            return slot.optString("aderId");
        }
    }

    private final SplashAdListener listener;
    private InteractionListener interactionListener;

    ISplashAd(String slotId, JSONObject slot, SplashAdListener listener) {
        super("MEISHU", slotId);
        this.slot = slot;
        this.listener = listener;
    }

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    public AdData getData() {
        return new AdData();
    }

    /**
     * The tick fires once with 0 instead of counting down the remaining millis, and onAdSkip is
     * never called.
     */
    public void showAd(ViewGroup container) {
        StubAdNetwork.show(null, container, network, slotId, () -> listener.onAdPresent(this), listener::onAdExposure,
                () -> listener.onAdTick(0), () -> listener.onAdTimeOver(this), listener::onAdClosed);
    }
}
