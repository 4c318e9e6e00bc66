// Stand-in base of one loaded ad of an ad network stand-in (Baidu, GDT): its slot, price and win/loss notices.
package stubads;

import org.json.JSONObject;

import java.util.HashMap;

public class StubAd {
    protected final String network;
    protected final String slotId;
    protected JSONObject slot;

    public StubAd(String network, String slotId) {
        this.network = network;
        this.slotId = slotId;
    }

    /** The price in cents, as the networks give it. */
    public int getECPM() {
        return slot != null ? slot.optInt("price", -1) : -1;
    }

    public String getECPMLevel() {
        return slot != null && slot.has("price") ? String.valueOf(slot.optInt("price")) : "";
    }

    public void biddingSuccess(String price) {
        StubAdNetwork.notice(network, slotId, "win", price);
    }

    public void biddingFail(String tag, HashMap<String, Object> params) {
        StubAdNetwork.notice(network, slotId, "loss", tag + " " + params);
    }

    public void sendWinNotification(int price) {
        StubAdNetwork.notice(network, slotId, "win", price);
    }

    public void sendLossNotification(int price, int reason, String adn) {
        StubAdNetwork.notice(network, slotId, "loss", price + " " + reason + " " + adn);
    }
}
