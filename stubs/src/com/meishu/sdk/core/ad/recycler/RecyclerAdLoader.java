// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): loads a native (feed) ad from the stand-in slot table.
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;

import com.meishu.sdk.core.loader.AdPlatformError;

import org.json.JSONObject;

import java.util.Collections;

import stubads.StubAdNetwork;

public class RecyclerAdLoader {
    private final String posId;
    private final RecyclerAdListener listener;

    /**
     * This stub ignores count and always hands a fill on as a one-item list.
     */
    public RecyclerAdLoader(Context context, String posId, int count, RecyclerAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        StubAdNetwork.request("MEISHU", posId, new StubAdNetwork.Answer() {
            @Override
            public void fill(JSONObject slot) {
                listener.onAdLoaded(Collections.singletonList(new RecyclerAdData(posId, slot)));
            }

            @Override
            public void noFill(int code, String message) {
                listener.onAdError(new AdPlatformError(message, code));
            }
        });
    }
}
