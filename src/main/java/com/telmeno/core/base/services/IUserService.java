/*
 * The user service covers attribution times, the stored WeChat user info and bound-account checks.
 * It also offers login by ad head in two callback styles: the NetResponse listener pair, or the
 * CallBackListener and CallBackErrorListener pair.
 */
package com.telmeno.core.base.services;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.function.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;

import unnamed.NetResponse;
import unnamed.ServiceBase;

public interface IUserService extends ServiceBase {
    long getUserAttributionTime();

    void saveUserSecondAttributionTime(long time);

    WxUserLoginResult getWxUserInfo();

    void loginByAdHead(NetResponse.ResponseListener<WxUserLoginResult> listener, NetResponse.ErrorListener errorListener);

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /** Records that the user bound a WeChat (1) or Alipay (2) account. */
    void saveBindInfo(int source);

    void loginByAdHead(CallBackListener<Object> listener, CallBackErrorListener errorListener);
}
