// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): one express (template) feed ad, a plain view.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class ExpressResponse extends StubAd {
    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    private ExpressInteractionListener listener;
    private final Context context;
    private View view;

    public ExpressResponse(Context context, String slotId, JSONObject slot) {
        super("BAIDU", slotId);
        this.context = context;
        this.slot = slot;
    }

    public boolean isAdAvailable() {
        return view != null;
    }

    public View getExpressAdView() {
        return view;
    }

    public int getStyleType() {
        return slot.optInt("style");
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        view = StubAdNetwork.adView(context, network, slotId);
        view.setOnClickListener(v -> listener.onAdClick());
        StubAdNetwork.onAttached(view, listener::onAdExposed);
        // Reports a fixed -1 by -2 size at once, where the Baidu SDK reports the rendered view's
        // size.
        listener.onAdRenderSuccess(view, -1, -2);
    }
}
