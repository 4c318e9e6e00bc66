/*
 * Declares the account operations the base library calls on a looked-up provider. These cover
 * reading the token, union id and user facts, saving login results and user info, the login,
 * associate and logout flows, and gender or profile updates. Calls that finish later report
 * through MallCallback or LoadDataCallback.
 */
package com.starbaba.base.provider;

import android.content.Context;

import com.starbaba.base.bean.CasarLoginResult;
import com.starbaba.base.bean.ChangeUserInfo;
import com.starbaba.base.bean.TaobaoUser;
import com.starbaba.base.callback.MallCallback;
import com.starbaba.base.data.LoadDataCallback;

/** The account provider the base library looks up (by its route path). */
public interface IAccountService {
    void init(Context context);

    void cleanUserData();

    String getAccessToken();

    boolean getOldTaoBaoLogin();

    String getSecondAutoUrl();

    String getUnionid();

    CasarLoginResult getUserInfo();

    /**
     * The login flow answers through MallCallback, while gotoNewAssociate and gotoYouZanLogout
     * answer through LoadDataCallback.
     */
    void gotoLoginWithTaoBao(TaobaoUser taobaoUser, MallCallback mallCallback);

    void gotoNewAssociate(TaobaoUser taobaoUser, LoadDataCallback loadDataCallback);

    void gotoYouZanLogin();

    void gotoYouZanLogout(LoadDataCallback loadDataCallback);

    boolean hasBindPhone();

    boolean hasMember();

    boolean isHavedAuthTb();

    boolean isNewHavedLogin();

    boolean needAutoWeb();

    void saveLoginResult(String loginResult);

    void saveLoginResult(String loginResult, boolean isNeedLoginFresh);

    /**
     * Unlike saveLoginResult, which takes the result as one string, this takes the token, the
     * second auth URL and the parsed result separately.
     */
    void saveNewLoginResult(String accessToken, String secondAuthUrl, CasarLoginResult loginResult, boolean isNeedLoginFresh);

    void saveOldTaoBaoLogin();

    void saveUserInfo(CasarLoginResult loginResult);

    void saveUserInfo(CasarLoginResult loginResult, boolean isNeedLoginFresh);

    void updateUserGender(int gender, MallCallback mallCallback);

    void updateUserInfo(ChangeUserInfo changeUserInfo, MallCallback mallCallback);
}
