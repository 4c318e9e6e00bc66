// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): a native ad's texts and its views' clicks and exposure.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class TTNativeAd extends StubAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(String slotId, JSONObject slot) {
        super("CSJ", slotId);
        this.slot = slot;
    }

    public String getTitle() {
        return slot.optString("title", network + " ad " + slotId);
    }

    public String getDescription() {
        return slot.optString("desc");
    }

    public String getButtonText() {
        return slot.optString("action", "Open");
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * creativeViews are ignored here, so onAdCreativeClick never fires; the SDK reports clicks on
     * those views through it.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        StubAdNetwork.onAttached(container, () -> listener.onAdShow(this));
    }

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.emptyMap();
    }

    public void destroy() {
    }
}
