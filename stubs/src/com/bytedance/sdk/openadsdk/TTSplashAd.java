// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): a splash; its view, once on screen, shows and
// then runs out its time (a click on it is the ad's).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class TTSplashAd extends StubAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdTimeOver();
    }

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context, String slotId, JSONObject slot) {
        super("CSJ", slotId);
        this.slot = slot;
        view = StubAdNetwork.adView(context, network, slotId);
        view.setOnClickListener(v -> listener.onAdClicked(v, 1));
        StubAdNetwork.onAttached(view, () -> listener.onAdShow(view, 1));
        // The time runs out as soon as the view is on screen in this stub, right after onAdShow,
        // unlike the CSJ SDK, which ends the splash after its countdown.
        StubAdNetwork.onAttached(view, () -> listener.onAdTimeOver());
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.emptyMap();
    }
}
