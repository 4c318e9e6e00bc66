// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a full-screen video, filled from the stand-in slot table;
// show() plays a plain view over the top activity.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import org.json.JSONObject;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class FullScreenVideoAd extends StubAd {
    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdLoaded();
    }

    protected final Context context;
    protected final FullScreenVideoAdListener listener;

    /**
     * Ignores useSurfaceView, which the Baidu SDK uses to choose its video surface.
     */
    public FullScreenVideoAd(Context context, String slotId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super("BAIDU", slotId);
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        StubAdNetwork.request(network, slotId, new StubAdNetwork.Answer() {
            @Override
            public void fill(JSONObject data) {
                slot = data;
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }

            @Override
            public void noFill(int code, String message) {
                listener.onAdFailed(code + " " + message);
            }
        });
    }

    public void show() {
        // Always closes with play scale 1, unlike Baidu, which reports the part played.
        StubAdNetwork.show(StubAdNetwork.activity(context), null, network, slotId, listener::onAdShow, listener::playCompletion,
                () -> listener.onAdClose(1f));
    }
}
