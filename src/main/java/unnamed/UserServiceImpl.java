/*
 * Stores the device's user facts in the user_service preferences: an attribution time and one
 * bound flag per source. init must run first, because every other method uses the application or
 * prefs it sets. The WeChat user info is kept only in memory; the device login fills it and it is
 * lost with the process.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.function.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.base.services.function.common.CommonResp;

import org.json.JSONObject;

/** The user's account facts kept on the device. */
public class UserServiceImpl implements IUserService {
    private Application application;
    private SharedPreferences prefs;
    private WxUserLoginResult wxUserInfo;

    @Override
    public void init(Application application) {
        this.application = application;
        prefs = application.getSharedPreferences("user_service", Context.MODE_PRIVATE);
    }

    @Override
    public long getUserAttributionTime() {
        // Returns 0 until a time has been saved.
        return prefs.getLong("attribution_time", 0);
    }

    @Override
    public void saveUserSecondAttributionTime(long time) {
        // apply writes to disk in the background, but later reads from this same SharedPreferences
        // see the value at once.
        prefs.edit().putLong("attribution_time", time).apply();
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        // Null until loginByAdHead has succeeded in this process.
        return wxUserInfo;
    }

    /** Logs this device in: the server gives the account of the device id, kept as the user info. */
    @Override
    public void loginByAdHead(NetResponse.ResponseListener<WxUserLoginResult> listener, NetResponse.ErrorListener errorListener) {
        BaseApiClient client = new BaseApiClient(application) {
            @Override
            public String getServiceName() {
                return "api/user";
            }
        };
        client.requestBuilder().url(client.getRequestUrl("/login-by-device")).json(new JSONObject())
                .success(data -> {
                    // The response is parsed with fastjson into the cached field before the
                    // listener is called, so getWxUserInfo already returns it inside the callback.
                    wxUserInfo = JSON.parseObject(data.toString(), WxUserLoginResult.class);
                    listener.onResponse(wxUserInfo);
                })
                .fail(errorListener).method(Request.Method.POST).build().request();
    }

    @Override
    public boolean hasBindWxInfo() {
        // Sources 1 and 2 map to the bound_1 and bound_2 keys that saveBindInfo writes.
        return prefs.getBoolean("bound_1", false);
    }

    @Override
    public boolean hasBindAliInfo() {
        return prefs.getBoolean("bound_2", false);
    }

    @Override
    public void saveBindInfo(int source) {
        // Any source number gets its own key, so 3 writes bound_3, but only 1 and 2 are read here;
        // these flags are set and never cleared.
        prefs.edit().putBoolean("bound_" + source, true).apply();
    }

    @Override
    public void loginByAdHead(CallBackListener<Object> listener, CallBackErrorListener errorListener) {
        // Adapts the generic callbacks: a success passes the login result on as Object, and
        // CommonResp turns a Volley error into a common response before it reaches the error
        // listener.
        loginByAdHead((NetResponse.ResponseListener<WxUserLoginResult>) listener::onSuccess,
                (NetResponse.ErrorListener) error -> errorListener.onError(CommonResp.dealByVolleyError(error)));
    }
}
