/*
 * Observer for account events: profile and coin balance updates, login start, logout, status codes
 * and plain messages.
 */
package unnamed;

import com.telmeno.core.base.common.account.CoinBean;
import com.telmeno.core.base.common.account.UserInfoBean;

public interface  UserAccountListener {

    void onUserInfoChanged(UserInfoBean userInfoBean);
    void onCoinBalanceChanged(CoinBean balance);
    void onLoggedOut();

    void onStatusChanged(int status);

    void onLoginStarted();

    void onMessage(String msg);
}
