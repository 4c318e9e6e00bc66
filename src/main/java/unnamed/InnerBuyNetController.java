/*
 * Sends in-app purchase requests through BaseApiClient.send under the service name innerbuy, each
 * with a small JSON body. Every method names an endpoint and builds its body, and responses and
 * errors go to the caller's listeners. A JSONException while building a body is only logged; no
 * request is sent and neither listener is called.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** The in-app purchase service's requests. */
public class InnerBuyNetController extends BaseApiClient {
    public InnerBuyNetController(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "innerbuy";
    }

    public void requestCommodityList(String userId, NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        try {
            // A null userId is not an error: JSONObject.put with a null value leaves the key out,
            // so the request goes with an empty body.
            send("commodities", new JSONObject().put("userId", userId), listener, errorListener);
        } catch (JSONException e) {
            Logger.errorException("InnerBuyNetController", e);
        }
    }

    public void requestOrderHistoryList(String userId, NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        try {
            // The orders endpoint takes the same userId-only body as commodities.
            send("orders", new JSONObject().put("userId", userId), listener, errorListener);
        } catch (JSONException e) {
            Logger.errorException("InnerBuyNetController", e);
        }
    }

    public void requestOrderStatus(String orderId, NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        try {
            // This request is keyed by orderId alone, not by the user.
            send("status", new JSONObject().put("orderId", orderId), listener, errorListener);
        } catch (JSONException e) {
            Logger.errorException("InnerBuyNetController", e);
        }
    }

    public void requestSubscribe(String userId, String commodityId, int payType, NetResponse.ResponseListener<JSONObject> listener,
                                 NetResponse.ErrorListener errorListener) {
        try {
            // payType is sent as a JSON number next to the two string ids.
            send("subscribe", new JSONObject().put("userId", userId).put("commodityId", commodityId).put("payType", payType),
                    listener, errorListener);
        } catch (JSONException e) {
            Logger.errorException("InnerBuyNetController", e);
        }
    }

    public void requestOrder(String userId, String commodityId, int num, int payType, NetResponse.ResponseListener<JSONObject> listener,
                             NetResponse.ErrorListener errorListener) {
        try {
            // Same body as subscribe plus num, which is also sent as a JSON number.
            send("order", new JSONObject().put("userId", userId).put("commodityId", commodityId).put("num", num)
                    .put("payType", payType), listener, errorListener);
        } catch (JSONException e) {
            Logger.errorException("InnerBuyNetController", e);
        }
    }
}
