// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a full-screen video ad, shown once as a plain view over the activity.
package com.kwad.sdk.api;

import android.app.Activity;

import org.json.JSONObject;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class KsFullScreenVideoAd extends StubAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }

    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(String slotId, JSONObject slot) {
        super("KUAISHOU", slotId);
        this.slot = slot;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The play config is ignored and no click or skip is ever reported here, unlike the SDK.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        StubAdNetwork.show(activity, null, network, slotId, listener::onVideoPlayStart, listener::onVideoPlayEnd, listener::onPageDismiss);
    }
}
