package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

/** Asks the maker's server for a server-to-server bid of a CSJ slot with the SDK's bidding token. */
public class S2SBiddingManager {
    private static final S2SBiddingManager instance = new S2SBiddingManager();

    public static S2SBiddingManager getInstance() {
        return instance;
    }

    public void requestS2S(String token, String sceneAdId, String positionId, AdDataCallback<S2SResultResponse> callback) {
        String url = DeviceInfo.joinUrl(DeviceInfo.getHost(), "", "/api/ad/csj-s2s?token=" + token + "&sceneAdId=" + sceneAdId + "&positionId=" + positionId);
        AdRequestBuilder.create(AdSdkManager.getApplication()).url(url)
                .onSuccess(text -> {
                    JSONObject reply = JSON.parseObject(text);
                    if (reply.getIntValue("code") == 0) {
                        callback.onSuccess(reply.getObject("data", S2SResultResponse.class));
                    } else {
                        callback.onFail(reply.getString("msg"));
                    }
                })
                .onError(error -> callback.onFail(String.valueOf(error)))
                .build().send();
    }
}
