// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): a feed ad, a native ad of the feed loader.
package com.bytedance.sdk.openadsdk;

import org.json.JSONObject;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(String slotId, JSONObject slot) {
        super(slotId, slot);
    }
}
