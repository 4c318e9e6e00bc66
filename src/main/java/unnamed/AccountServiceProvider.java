/*
 * Implements IAccountService as a thin routed facade: most methods forward straight to the
 * UserAccountManager singleton, so the stored account state lives there and not in this class. The
 * login-saving methods combine several manager writes (access token, member flag, user info) and
 * can then post a "login_success" event on LiveDataBus for observers. Youzan login and logout each
 * run through a new YouzanLoginTask, and login results are published on the "youzan_login_success"
 * channel.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.starbaba.base.bean.CasarLoginResult;
import com.starbaba.base.bean.ChangeUserInfo;
import com.starbaba.base.bean.TaobaoUser;
import com.starbaba.base.bus.LiveDataBus;
import com.starbaba.base.callback.MallCallback;
import com.starbaba.base.data.LoadDataCallback;
import com.starbaba.base.data.Task;
import com.starbaba.base.provider.IAccountService;
import com.starbaba.base.utils.GsonUtil;

/**
 * The ARouter path is how callers look this provider up, so changing the string breaks any lookup
 * that still uses the old one.
 */
@Route(path = "/account/provider/AccountServiceImp")
public class AccountServiceProvider implements IAccountService {
    /**
     * Application context captured in init; keeping the application context instead of the one
     * passed in avoids holding on to an Activity.
     */
    private Context appContext;

    @Override
    public void cleanUserData() {
        UserAccountManager.getInstance().cleanUserData();
    }

    @Override
    public String getAccessToken() {
        return UserAccountManager.getInstance().getAccessToken();
    }

    @Override
    public boolean getOldTaoBaoLogin() {
        return UserAccountManager.getInstance().getOldTaoBaoLogin();
    }

    @Override
    public String getSecondAutoUrl() {
        return UserAccountManager.getInstance().getSecondAuthUrl();
    }

    @Override
    public String getUnionid() {
        return UserAccountManager.getInstance().getUnionid();
    }

    @Override
    public CasarLoginResult getUserInfo() {
        return UserAccountManager.getInstance().getUserInfo();
    }

    @Override
    public void gotoLoginWithTaoBao(TaobaoUser taobaoUser, MallCallback mallCallback) {
        UserAccountManager.getInstance().loginWithTaoBao(taobaoUser, mallCallback);
    }

    @Override
    public void gotoNewAssociate(TaobaoUser taobaoUser, LoadDataCallback loadDataCallback) {
        UserAccountManager.getInstance().newAssociate(taobaoUser, loadDataCallback);
    }

    @Override
    public void gotoYouZanLogin() {
        // Each call builds a fresh Task tagged "youzan_login" and a new YouzanLoginTask, so no
        // state carries over between attempts.
        Task task = new Task();
        task.setLoadingType("youzan_login");
        new YouzanLoginTask().beginTask(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object o) {
                // Both outcomes go to the same channel: success posts the loaded object and
                // failure posts null, so observers must treat null as a failed login and never see
                // the failure message s.
                LiveDataBus.get()
                        .with("youzan_login_success")
                        .postValue(o);
            }

            @Override
            public void onLoadingFailed(String s) {
                LiveDataBus.get()
                        .with("youzan_login_success")
                        .postValue(null);
            }
        });
    }

    @Override
    public void gotoYouZanLogout(LoadDataCallback loadDataCallback) {
        // Unlike login, logout hands the caller's callback straight to the task and posts nothing
        // on LiveDataBus.
        Task task = new Task();
        task.setLoadingType("youzan_logout");
        new YouzanLoginTask().beginTask(task, loadDataCallback);

    }

    @Override
    public boolean hasBindPhone() {
        return UserAccountManager.getInstance().hasBindPhone();
    }

    @Override
    public boolean hasMember() {
        return UserAccountManager.getInstance().hasMember();
    }

    @Override
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public boolean isHavedAuthTb() {
        return UserAccountManager.getInstance().isHavedAuthTb();
    }

    @Override
    public boolean isNewHavedLogin() {
        return UserAccountManager.getInstance().isNewHavedLogin();
    }

    @Override
    public boolean needAutoWeb() {
        return UserAccountManager.getInstance().needAutoWeb();
    }

    @Override
    public void saveLoginResult(String s) {
        // Defaults isNeedLoginFresh to false, so this path saves without posting login_success.
        saveLoginResult(s, false);
    }

    @Override
    public void saveNewLoginResult(String accessToken, String secondAuthUrl, CasarLoginResult loginResult, boolean isNeedLoginFresh) {
        UserAccountManager instance = UserAccountManager.getInstance();
        // Each field is written only when present, so an empty token or a null result keeps the
        // previously stored value; saveUserInfo below still runs even when loginResult is null.
        if (!StringUtil.isEmpty(accessToken)) {
            instance.saveAccessToken(accessToken);
        }
        if (loginResult != null) {
            instance.saveMember(loginResult.isMember());
        }

        if (!StringUtil.isEmpty(secondAuthUrl)) {
            instance.saveSecondAuthUrl(secondAuthUrl);
        }
        saveUserInfo(loginResult);
        // The event carries a null payload, unlike saveLoginResult(String, boolean), which posts
        // the raw JSON string.
        if (isNeedLoginFresh) {
            Log.d("AccountLog", "IConst.loginType.LOGIN_SUCCESS");
            LiveDataBus.get()
                    .with("login_success")
                    .postValue(null);
        }
    }

    @Override
    public void saveOldTaoBaoLogin() {
        UserAccountManager.getInstance().saveOldTaoBaoLogin();
    }

    @Override
    public void saveUserInfo(CasarLoginResult casarLoginResult) {
        UserAccountManager.getInstance().saveUserInfo(casarLoginResult);
    }

    @Override
    public void updateUserGender(int gender, MallCallback loadLoginDataCallback) {
        // Builds a ChangeUserInfo with only the gender set and reuses the general update path.
        ChangeUserInfo userInfo = new ChangeUserInfo();
        userInfo.setGender(gender);
        updateUserInfo(userInfo, loadLoginDataCallback);
    }

    @Override
    public void updateUserInfo(ChangeUserInfo changeUserInfo, MallCallback mallCallback) {
        UserAccountManager.getInstance().updateUserInfo(changeUserInfo, mallCallback);
    }

    @Override
    public void saveLoginResult(String s, boolean isNeedLoginFresh) {
        try {
            // Parse failures are caught below and only printed; a result that parses but has an
            // empty access token is dropped without saving anything or posting an event.
            CasarLoginResult userInfo = GsonUtil.fromJson(s, CasarLoginResult.class);
            if (userInfo != null && !StringUtil.isEmpty(userInfo.getAccess_token())) {
                UserAccountManager.getInstance().saveAccessToken(userInfo.getAccess_token());
                UserAccountManager.getInstance().saveMember(userInfo.isMember());
                userInfo.setAccess_token(userInfo.getAccess_token());
                userInfo.setMember(userInfo.isMember());
                saveUserInfo(userInfo);
                if (isNeedLoginFresh) {
                    LiveDataBus.get()
                            .with("login_success")
                            .postValue(s);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveUserInfo(CasarLoginResult casarLoginResult, boolean isNeedLoginFresh) {
        // Same effect as saveLoginResult(String, boolean) for an already parsed object: null input
        // or an empty token leaves the stored data untouched and posts no event.
        if (casarLoginResult != null && !StringUtil.isEmpty(casarLoginResult.getAccess_token())) {
            UserAccountManager.getInstance().saveAccessToken(casarLoginResult.getAccess_token());
            UserAccountManager.getInstance().saveMember(casarLoginResult.isMember());
            saveUserInfo(casarLoginResult);
            if (isNeedLoginFresh) {
                LiveDataBus.get()
                        .with("login_success")
                        .postValue(null);
            }
        }
    }
}
