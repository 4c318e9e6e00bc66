// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): loads draw, full-screen and native ads from the stand-in slot
// table; the bid token names the slot.
package com.kwad.sdk.api;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import stubads.StubAdNetwork;

public class KsLoadManager {
    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    interface ErrorListener {
        void onError(int code, String msg);
    }

    /**
     * The token just names the slot here; the SDK's bid token is an opaque value for server
     * bidding.
     */
    public String getBidRequestToken(KsScene scene) {
        return "ks-" + scene.posId;
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        request(scene, listener::onError, slot -> listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(scene.posId, slot))));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        request(scene, listener::onError, slot -> {
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(scene.posId, slot));
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        request(scene, listener::onError, slot -> listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(scene.posId, slot))));
    }

    private static void request(KsScene scene, ErrorListener error, Consumer<JSONObject> fill) {
        StubAdNetwork.request("KUAISHOU", scene.posId, fill, error::onError);
    }
}
