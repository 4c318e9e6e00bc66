// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the native ad the stand-in serves from its slot table.
package com.baidu.mobads.sdk.api;

import android.view.View;

import org.json.JSONObject;

import java.util.List;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class XAdNativeResponse extends StubAd implements NativeResponse {
    public XAdNativeResponse(String slotId, JSONObject slot) {
        super("BAIDU", slotId);
        this.slot = slot;
    }

    public void preloadVideoMaterial() {
    }

    @Override
    public int getStyleType() {
        return slot.optInt("style");
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        StubAdNetwork.onAttached(container, listener::onADExposed);
    }

    @Override
    public void recordImpression(View view) {
    }

    @Override
    public String getBaiduLogoUrl() {
        return null;
    }

    @Override
    public String getDesc() {
        return slot.optString("desc");
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    /**
     * Always null in this stub, unlike the Baidu SDK, which gives the ad's image URL, so code that
     * loads it gets nothing to load.
     */
    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return null;
    }

    @Override
    public String getBrandName() {
        return network;
    }

    @Override
    public String getTitle() {
        return slot.optString("title", network + " ad " + slotId);
    }

    @Override
    public int getAdActionType() {
        return slot.optInt("action", 1);
    }
}
