package com.telmeno.core.base.services;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import unnamed.NetResponse;
import unnamed.ServiceBase;

public interface IUserService extends ServiceBase {
    long getUserAttributionTime();

    void saveUserSecondAttributionTime(long time);

    WxUserLoginResult getWxUserInfo();

    void loginByAdHead(NetResponse.ResponseListener<WxUserLoginResult> listener, NetResponse.ErrorListener errorListener);
}
