/*
 * Builds bid request paths and sends them as GET requests through AdRequestBuilder to the host
 * from DeviceInfo. The reply text is parsed with fastjson, and the caller's callback receives
 * either the data field converted to the asked type or a failure message.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Asks the maker's server for a server-to-server bid of a network's slot (GDT: app id, slot, buyer id). */
public class AdDataRequester {
    private static final AdDataRequester instance = new AdDataRequester();

    public static AdDataRequester getInstance() {
        return instance;
    }

    public void requestBid(String appId, String positionId, String buyerId, AdDataCallback<GdtBidResponse> callback) {
        get("/api/ad/s2s-bid?appId=" + appId + "&positionId=" + positionId + "&buyerId=" + buyerId, GdtBidResponse.class, callback);
    }

    /** A GET of the maker's server: its {code, data, msg} answer hands on the data (code 0) or the message. */
    static <T> void get(String path, Class<T> type, AdDataCallback<T> callback) {
        // Transport errors reach onFail as the string form of the error.
        AdRequestBuilder.create(AdSdkManager.getApplication()).url(DeviceInfo.joinUrl(DeviceInfo.getHost(), "", path))
                .onSuccess(text -> {
                    JSONObject reply = JSON.parseObject(text);
                    // getIntValue reads a missing code as 0, so an answer without a code is taken
                    // as success.
                    if (reply.getIntValue("code") == 0) {
                        callback.onSuccess(reply.getObject("data", type));
                    } else {
                        callback.onFail(reply.getString("msg"));
                    }
                })
                .onError(error -> callback.onFail(String.valueOf(error)))
                .build().send();
    }
}
