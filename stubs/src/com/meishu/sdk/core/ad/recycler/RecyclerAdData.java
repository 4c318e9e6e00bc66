// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): a native (feed) ad's texts; bindAdToView wires its views'
// clicks and exposure (it needs the activity the ad shows on).
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.util.List;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class RecyclerAdData extends StubAd {
    RecyclerAdData(String slotId, JSONObject slot) {
        super("MEISHU", slotId);
        this.slot = slot;
    }

    public String getTitle() {
        return slot.optString("title", network + " ad " + slotId);
    }

    public String getContent() {
        return slot.optString("desc");
    }

    public String getActionText() {
        return slot.optString("action", "Open");
    }

    public void bindAdToView(Activity activity, ViewGroup container, List<View> clickViews, RecylcerAdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked());
        }
        StubAdNetwork.onAttached(container, listener::onAdExposure);
    }
}
