// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a draw (vertical video) ad, a plain view that reports its show once on screen
// and its clicks; its template holds the app that the slot names ("app", "package"), as the SDK reads it by reflection.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

import java.util.Collections;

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
    private final AdTemplate adTemplate = new AdTemplate();

    KsDrawAd(String slotId, JSONObject slot) {
        super("KUAISHOU", slotId);
        this.slot = slot;
        AdInfo info = new AdInfo();
        info.adBaseInfo = new AdInfo.AdBaseInfo();
        info.adBaseInfo.appName = slot.optString("app", null);
        info.adBaseInfo.appPackageName = slot.optString("package", null);
        adTemplate.adInfoList = Collections.singletonList(info);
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
