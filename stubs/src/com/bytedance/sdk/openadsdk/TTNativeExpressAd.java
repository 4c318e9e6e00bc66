// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): an express ad; render() reports success with
// its view (a banner's, which shows once on screen; a click on it is the ad's); an interstitial's show is a plain view
// over the activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class TTNativeExpressAd extends StubAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdDismiss();

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final View view;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context, String slotId, JSONObject slot) {
        super("CSJ", slotId);
        this.slot = slot;
        view = StubAdNetwork.adView(context, network, slotId);
        view.setOnClickListener(v -> listener.onAdClicked(v, 1));
        StubAdNetwork.onAttached(view, () -> listener.onAdShow(view, 1));
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The reported size is always 350 by 0 in this stub, whatever size was asked for, unlike the
     * CSJ SDK, which reports the size of the view it rendered.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRenderSuccess(view, 350, 0));
    }

    public void showInteractionExpressAd(Activity activity) {
        StubAdNetwork.show(activity, null, network, slotId, () -> listener.onAdShow(view, 2), listener::onAdDismiss);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.emptyMap();
    }

    public void destroy() {
    }
}
