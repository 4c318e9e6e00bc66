// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): a full-screen video; showFullScreenVideoAd()
// plays a plain view over the activity (a click on it is the ad's) and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class TTFullScreenVideoAd extends StubAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onVideoComplete();

        void onAdClose();
    }

    protected FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String slotId, JSONObject slot) {
        super("CSJ", slotId);
        this.slot = slot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        show(activity, listener::onAdShow, listener::onVideoComplete, listener::onAdClose);
    }

    void show(Activity activity, Runnable... events) {
        StubAdNetwork.show(activity, null, network, slotId, events).setOnClickListener(v -> listener.onAdVideoBarClick());
    }

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.emptyMap();
    }
}
