/*
 * Sends the coin service's requests under the "coin" service name through BaseApiClient.send.
 * Every body starts from userBody with the logged-in user's id and then gains the fields of its
 * call. The operate calls share one path and differ only in their extra fields, and the list,
 * info, config and configs calls share page(). A JSONException while building a body is logged and
 * the request is not sent, so neither listener is called.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;

import org.json.JSONException;
import org.json.JSONObject;

/** The coin service's requests; each carries the logged-in user's id. */
public class CoinNetClient extends BaseApiClient {
    public CoinNetClient(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "coin";
    }

    public static JSONObject userBody() throws JSONException {
        WxUserLoginResult user = ServiceLocator.getService(IUserService.class).getWxUserInfo();
        // With no logged-in user the id is null. Android's JSONObject.put with a null value
        // removes the key, so the body then has no userId at all.
        return new JSONObject().put("userId", user == null ? null : user.getUserId());
    }

    private JSONObject operateBody(String operate, int source, Double userCreate) throws JSONException {
        // A null userCreate is dropped the same way. put throws JSONException for a NaN or
        // infinite userCreate, and the callers catch and log that.
        return userBody().put("operate", operate).put("source", source).put("userCreate", userCreate);
    }

    public void requestOperate(String operate, int source, Double userCreate, NetResponse.ResponseListener<JSONObject> listener,
                  NetResponse.ErrorListener errorListener) {
        try {
            send("operate", operateBody(operate, source, userCreate), listener, errorListener);
        } catch (JSONException e) {
            Logger.errorException("CoinNetClient", e);
        }
    }

    public void requestBasicOperate(String operate, int source, Double userCreate, NetResponse.ResponseListener<JSONObject> listener,
                  NetResponse.ErrorListener errorListener) {
        requestOperate(operate, source, userCreate, listener, errorListener);
    }

    public void requestAdOperate(String operate, int source, Double userCreate, String adTag, double ecpm, String unitId, String positionType,
                  String sourceTag, String adPosId, NetResponse.ResponseListener<JSONObject> listener,
                  NetResponse.ErrorListener errorListener) {
        try {
            // Same path as requestOperate with the ad fields added. A NaN or infinite ecpm makes
            // put throw, which is logged and drops the request.
            send("operate", operateBody(operate, source, userCreate).put("adTag", adTag).put("ecpm", ecpm).put("unitId", unitId)
                    .put("positionType", positionType).put("sourceTag", sourceTag).put("adPosId", adPosId), listener, errorListener);
        } catch (JSONException e) {
            Logger.errorException("CoinNetClient", e);
        }
    }

    /**
     * Shared by the four page-based calls: path picks the endpoint and page goes into the body.
     */
    private void page(String path, String page, NetResponse.ResponseListener<JSONObject> listener,
                      NetResponse.ErrorListener errorListener) {
        try {
            send(path, userBody().put("page", page), listener, errorListener);
        } catch (JSONException e) {
            Logger.errorException("CoinNetClient", e);
        }
    }

    public void requestCoinList(String page, NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        page("list", page, listener, errorListener);
    }

    public void requestUserCoin(String page, NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        page("info", page, listener, errorListener);
    }

    public void requestCoinConfig(String page, NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        page("config", page, listener, errorListener);
    }

    public void requestCoinConfigs(NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        // Passing a null page leaves the body with userId only.
        page("configs", null, listener, errorListener);
    }

    public void requestUserData(String version, int source, NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        try {
            // A null version is dropped from the body, like any null put.
            send("userData", userBody().put("version", version).put("source", source), listener, errorListener);
        } catch (JSONException e) {
            Logger.errorException("CoinNetClient", e);
        }
    }
}
