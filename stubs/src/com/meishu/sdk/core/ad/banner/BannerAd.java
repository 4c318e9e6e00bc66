// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): a loaded banner; showAd() puts a plain view in the container
// (a click on the view is the ad's).
package com.meishu.sdk.core.ad.banner;

import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdListener;

import org.json.JSONObject;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class BannerAd extends StubAd {
    private final AdListener<BannerAd> listener;

    BannerAd(String slotId, JSONObject slot, AdListener<BannerAd> listener) {
        super("MEISHU", slotId);
        this.slot = slot;
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        StubAdNetwork.show(null, container, network, slotId, listener::onAdExposure)
                .setOnClickListener(v -> listener.onAdClicked());
    }
}
