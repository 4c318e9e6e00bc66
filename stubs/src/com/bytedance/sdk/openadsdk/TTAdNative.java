// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): loads express interstitial and native ads from
// the stand-in slot table.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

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

    interface ErrorListener {
        void onError(int code, String message);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        request(slot, listener::onError, data -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot.codeId, data))));
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        request(slot, listener::onError, data -> listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(slot.codeId, data))));
    }

    private static void request(AdSlot slot, ErrorListener error, Consumer<JSONObject> fill) {
        StubAdNetwork.request("CSJ", slot.codeId, new StubAdNetwork.Answer() {
            @Override
            public void fill(JSONObject data) {
                fill.accept(data);
            }

            @Override
            public void noFill(int code, String message) {
                error.onError(code, message);
            }
        });
    }
}
