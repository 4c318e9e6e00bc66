package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Asks the maker's server for a server-to-server bid of a network's slot (GDT: app id, slot, buyer id). */
public class AdDataRequester {
    private static final AdDataRequester instance = new AdDataRequester();

    public static AdDataRequester getInstance() {
        return instance;
    }

    public void requestBid(String appId, String positionId, String buyerId, AdDataCallback<BidResponse2> callback) {
        String url = DeviceInfo.joinUrl(DeviceInfo.getHost(), "", "/api/ad/s2s-bid?appId=" + appId + "&positionId=" + positionId + "&buyerId=" + buyerId);
        AdRequestBuilder.create(AdSdkManager.getApplication()).url(url)
                .onSuccess(text -> {
                    JSONObject reply = JSON.parseObject(text);
                    if (reply.getIntValue("code") == 0) {
                        callback.onSuccess(reply.getObject("data", BidResponse2.class));
                    } else {
                        callback.onFail(reply.getString("msg"));
                    }
                })
                .onError(error -> callback.onFail(String.valueOf(error)))
                .build().send();
    }
}
