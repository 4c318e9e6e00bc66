// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): loads native and express feed ads from the stand-in slot table.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import stubads.StubAdNetwork;

public class BaiduNativeManager {
    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    private final Context context;
    private final String slotId;

    public BaiduNativeManager(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    /**
     * The Wi-Fi-only video caching flag is ignored in this stub, while the Baidu SDK applies it to
     * its video caching.
     */
    public BaiduNativeManager(Context context, String slotId, boolean cacheVideoOnlyWifi) {
        this(context, slotId);
    }

    /**
     * The request parameters are ignored here, while the Baidu SDK sends them with its ad request.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        StubAdNetwork.request("BAIDU", slotId, new StubAdNetwork.Answer() {
            @Override
            public void fill(JSONObject slot) {
                listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(slotId, slot)));
            }

            @Override
            public void noFill(int code, String message) {
                listener.onNoAd(code, message);
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        StubAdNetwork.request("BAIDU", slotId, new StubAdNetwork.Answer() {
            @Override
            public void fill(JSONObject slot) {
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, slotId, slot)));
            }

            @Override
            public void noFill(int code, String message) {
                listener.onNoAd(code, message);
            }
        });
    }
}
