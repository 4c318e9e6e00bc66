/*
 * Result type pairing a code with either a user info bean or a string; each constructor passes its
 * combination straight to CodeValueHolder.
 */
package unnamed;

import com.telmeno.core.base.common.account.UserInfoBean;

/**
 * 用户信息结果
 */
public class UserInfoResult extends CodeValueHolder{
    public UserInfoResult() {
        super();
    }

    public UserInfoResult(int code) {
        super(code);
    }

    public UserInfoResult(int code, UserInfoBean valueBean) {
        super(code, valueBean);
    }
    public UserInfoResult(int code, String string) {
        super(code, string);
    }

}
