// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a native ad's texts and its views' clicks and exposure.
package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.util.List;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class KsNativeAd extends StubAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }

    KsNativeAd(String slotId, JSONObject slot) {
        super("KUAISHOU", slotId);
        this.slot = slot;
    }

    public String getAppName() {
        return slot.optString("title", network + " ad " + slotId);
    }

    public String getAdDescription() {
        return slot.optString("desc");
    }

    public String getActionDescription() {
        return slot.optString("action", "Open");
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        StubAdNetwork.onAttached(container, () -> listener.onAdShow(this));
    }
}
