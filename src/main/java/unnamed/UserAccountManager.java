/*
 * Keeps the logged-in account in the account's private preferences, which are opened anew through
 * ContextUtil on every call. Token, membership, second-auth url and flags are stored as single
 * keys, and the login result is stored as JSON under user_info. Checks such as logged in, bound
 * phone or auto web are computed from those keys each time they are called. The Taobao login and
 * associate calls share one network path: it saves the server's answer through
 * AccountServiceProvider and then hands back the stored user info.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.starbaba.base.bean.CasarLoginResult;
import com.starbaba.base.bean.ChangeUserInfo;
import com.starbaba.base.bean.TaobaoUser;
import com.starbaba.base.callback.MallCallback;
import com.starbaba.base.data.LoadDataCallback;
import com.starbaba.base.net.CustomBody;
import com.starbaba.base.net.NetWorkManager;
import com.starbaba.base.net.transformer.ResponseTransformer;
import com.starbaba.base.utils.ContextUtil;
import com.starbaba.base.utils.GsonUtil;
import com.starbaba.base.utils.PreferencesManager;

import java.util.function.Consumer;

import io.reactivex.schedulers.Schedulers;

/** The logged-in account kept in the account's private preferences: token, membership, user info. */
public class UserAccountManager {
    private static final UserAccountManager INSTANCE = new UserAccountManager();

    public static UserAccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call rather than cached, so every method needs ContextUtil to hold a
     * context already.
     */
    private PreferencesManager prefs() {
        return PreferencesManager.getAccountPrivatePreference(ContextUtil.get().getContext());
    }

    private void put(String key, String value) {
        PreferencesManager prefs = prefs();
        prefs.putString(key, value);
        // Each helper commits straight after its own write instead of leaving changes to be
        // batched.
        prefs.commit();
    }

    private void putFlag(String key) {
        PreferencesManager prefs = prefs();
        prefs.putBoolean(key, true);
        prefs.commit();
    }

    /**
     * Clears every key in the account preferences, including token, flags and user info, so
     * isNewHavedLogin and needAutoWeb both turn false afterwards.
     */
    public void cleanUserData() {
        PreferencesManager prefs = prefs();
        prefs.clear();
        prefs.commit();
    }

    /**
     * A missing token falls back to the default, which isNewHavedLogin treats as logged out.
     */
    public String getAccessToken() {
        return prefs().getString("access_token", "");
    }

    public void saveAccessToken(String accessToken) {
        put("access_token", accessToken);
    }

    public boolean hasMember() {
        return prefs().getBoolean("member", false);
    }

    public void saveMember(boolean member) {
        PreferencesManager prefs = prefs();
        prefs.putBoolean("member", member);
        prefs.commit();
    }

    public String getSecondAuthUrl() {
        return prefs().getString("second_auth_url", "");
    }

    public void saveSecondAuthUrl(String url) {
        put("second_auth_url", url);
    }

    /**
     * True once a non-empty second-auth url has been saved, until cleanUserData clears it.
     */
    public boolean needAutoWeb() {
        return !StringUtil.isEmpty(getSecondAuthUrl());
    }

    public boolean getOldTaoBaoLogin() {
        return prefs().getBoolean("old_taobao_login", false);
    }

    public void saveOldTaoBaoLogin() {
        putFlag("old_taobao_login");
    }

    /**
     * Set only when a Taobao post succeeds, and cleared only by cleanUserData.
     */
    public boolean isHavedAuthTb() {
        return prefs().getBoolean("taobao_auth", false);
    }

    public boolean isNewHavedLogin() {
        return !StringUtil.isEmpty(getAccessToken());
    }

    /**
     * Parses the stored JSON on each call, so a change to the returned object lasts only if it is
     * passed to saveUserInfo, as updateUserInfo does; the methods below treat null as no user.
     */
    public CasarLoginResult getUserInfo() {
        return GsonUtil.fromJson(prefs().getString("user_info", ""), CasarLoginResult.class);
    }

    public void saveUserInfo(CasarLoginResult loginResult) {
        put("user_info", GsonUtil.toJson(loginResult));
    }

    public String getUnionid() {
        CasarLoginResult user = getUserInfo();
        return user == null ? null : user.getUnionid();
    }

    public boolean hasBindPhone() {
        CasarLoginResult user = getUserInfo();
        return user != null && !StringUtil.isEmpty(user.getPhone());
    }

    /**
     * Only the gender is copied from the change; with no saved user it fails with "not logged in"
     * and saves nothing.
     */
    public void updateUserInfo(ChangeUserInfo changeUserInfo, MallCallback callback) {
        CasarLoginResult user = getUserInfo();
        if (user == null) {
            callback.onFail("not logged in");
            return;
        }
        user.setGender(changeUserInfo.getGender());
        // Saves before calling back, so onSuccess can already read the new gender from storage.
        saveUserInfo(user);
        callback.onSuccess(user);
    }

    /**
     * Both Taobao entry points share postTaobao and differ only in the action and in which
     * callback methods receive the result.
     */
    public void loginWithTaoBao(TaobaoUser taobaoUser, MallCallback callback) {
        postTaobao("login", taobaoUser, callback::onSuccess, callback::onFail);
    }

    public void newAssociate(TaobaoUser taobaoUser, LoadDataCallback callback) {
        postTaobao("associate", taobaoUser, callback::onLoadingSuccess, callback::onLoadingFailed);
    }

    /** Posts the Taobao user to the account API; its answer is saved as the login result, and Taobao as authorised. */
    private void postTaobao(String action, TaobaoUser taobaoUser, Consumer<Object> success, Consumer<String> failure) {
        // Builds the API from the shared Retrofit instance, subscribes on the io scheduler and
        // passes the answer through handleResult; any error on the way reaches the failure
        // consumer as the throwable's message, which may be null.
        NetWorkManager.getInstance().getRetrofit().create(AccountApi.class)
                .postTaobao(action, CustomBody.getData(new Gson().toJsonTree(taobaoUser).getAsJsonObject()))
                .subscribeOn(Schedulers.io())
                .compose(ResponseTransformer.<JsonObject>handleResult())
                .subscribe(result -> {
                    // The raw answer is stored as the login result and the Taobao flag is set
                    // before the success consumer runs, so the getUserInfo it receives reflects
                    // the new login.
                    new AccountServiceProvider().saveLoginResult(result.toString(), true);
                    putFlag("taobao_auth");
                    success.accept(getUserInfo());
                }, throwable -> failure.accept(throwable.getMessage()));
    }
}
