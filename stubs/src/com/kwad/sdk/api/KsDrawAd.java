// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a draw (vertical video) ad, a plain view that reports its show once on screen.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class KsDrawAd extends StubAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private AdInteractionListener listener;
    private View view;

    KsDrawAd(String slotId, JSONObject slot) {
        super("KUAISHOU", slotId);
        this.slot = slot;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (view == null) {
            view = StubAdNetwork.adView(context, network, slotId);
            view.setOnClickListener(v -> listener.onAdClicked());
            StubAdNetwork.onAttached(view, () -> {
                listener.onAdShow();
                listener.onVideoPlayStart();
            });
        }
        return view;
    }
}
