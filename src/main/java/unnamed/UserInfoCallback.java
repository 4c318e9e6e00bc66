/*
 * Callback for a user-info request: onSuccess receives the bean, onFail an error message.
 */
package unnamed;

import com.telmeno.core.base.common.account.UserInfoBean;

/**
 * <p>desc   : 用户信息接口回调
 */

public interface UserInfoCallback {
    void onSuccess(UserInfoBean userInfoBean);

    void onFail(String errorMsg);
}
