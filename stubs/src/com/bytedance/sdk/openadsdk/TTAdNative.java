// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): loads express (interstitial, banner), native,
// feed, reward video, full-screen video and splash ads from the stand-in slot table.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import stubads.StubAdNetwork;

public class TTAdNative {
    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);
    }

    private static final String NETWORK = "CSJ";
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        // Each load here answers with exactly one ad, whatever count the slot asks for; the SDK
        // can return several.
        StubAdNetwork.request(NETWORK, slot.codeId, data -> listener.onNativeExpressAdLoad(Collections.singletonList(
                new TTNativeExpressAd(context, slot.codeId, data))), listener::onError);
    }

    /**
     * Banner requests are served exactly like interaction ones here; the SDK loads them as a
     * separate ad type.
     */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadInteractionExpressAd(slot, listener);
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        StubAdNetwork.request(NETWORK, slot.codeId, data -> listener.onNativeAdLoad(Collections.singletonList(
                new TTNativeAd(slot.codeId, data))), listener::onError);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        StubAdNetwork.request(NETWORK, slot.codeId, data -> listener.onFeedAdLoad(Collections.singletonList(
                new TTFeedAd(slot.codeId, data))), listener::onError);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        StubAdNetwork.request(NETWORK, slot.codeId, data -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.codeId, data)),
                listener::onError);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        StubAdNetwork.request(NETWORK, slot.codeId, data -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot.codeId, data)),
                listener::onError);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        StubAdNetwork.request(NETWORK, slot.codeId, data -> listener.onSplashAdLoad(new TTSplashAd(context, slot.codeId, data)),
                listener::onError);
    }
}
