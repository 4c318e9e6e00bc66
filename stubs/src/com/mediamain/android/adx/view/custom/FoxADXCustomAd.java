// Stand-in for the TuiA/Fox ad SDK (com.mediamain.android): a loaded custom (native) ad: texts, clicks, price.
package com.mediamain.android.adx.view.custom;

import com.mediamain.android.adx.base.FoxADXConstant;

import org.json.JSONObject;

import stubads.StubAd;
import stubads.StubAdNetwork;

public class FoxADXCustomAd extends StubAd {
    FoxADXCustomAd(String slotId, JSONObject slot) {
        super("TUIA", slotId);
        this.slot = slot;
    }

    public String getTitle() {
        return slot.optString("title", network + " ad " + slotId);
    }

    public String getDescription() {
        return slot.optString("desc");
    }

    public void adClicked() {
        StubAdNetwork.notice(network, slotId, "click", "");
    }

    /**
     * The currency is ignored here; only winner and price are recorded.
     */
    public void setWinPrice(String winner, int price, FoxADXConstant.CURRENCY currency) {
        StubAdNetwork.notice(network, slotId, "price", winner + " " + price);
    }
}
