// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): its manager; the bidding token names the slot.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return manager;
    }

    public static class TTAdManager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative(context);
        }

        public String getBiddingToken(AdSlot slot, boolean express, int adType) {
            return "csj-" + slot.codeId;
        }
    }
}
