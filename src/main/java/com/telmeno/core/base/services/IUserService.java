package com.telmeno.core.base.services;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import unnamed.ServiceBase;

public interface IUserService extends ServiceBase {
    long getUserAttributionTime();

    void saveUserSecondAttributionTime(long time);

    WxUserLoginResult getWxUserInfo();
}
