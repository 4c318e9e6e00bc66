// Stand-in for the GDT (Tencent) ad SDK (com.qq.e): a rewarded video, filled from the stand-in slot table;
// showAD() plays a plain view over the activity and grants the reward.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import stubads.StubAdNetwork;

public class RewardVideoAD extends LiteAbstractAD {
    private final Context context;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean shown;

    public RewardVideoAD(Context context, String slotId, RewardVideoADListener listener) {
        this(context, slotId, listener, true);
    }

    public RewardVideoAD(Context context, String slotId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, slotId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String slotId, RewardVideoADListener listener, boolean volumeOn, String token) {
        super(slotId);
        this.context = context;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        StubAdNetwork.request(network, slotId, new StubAdNetwork.Answer() {
            @Override
            public void fill(JSONObject data) {
                slot = data;
                listener.onADLoad();
                listener.onVideoCached();
            }

            @Override
            public void noFill(int code, String message) {
                listener.onError(new AdError(code, message));
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        Map<String, Object> reward = new HashMap<>();
        // transId carries the verification user id, or null when no options were set, where GDT
        // puts a transaction id of its own.
        reward.put("transId", options != null ? options.userId : null);
        // The reward always follows completion here, and onADClick never fires because the overlay
        // takes no taps.
        StubAdNetwork.show(StubAdNetwork.activity(context), null, network, slotId, listener::onADShow, listener::onADExpose,
                listener::onVideoComplete, () -> listener.onReward(reward), listener::onADClose);
    }
}
