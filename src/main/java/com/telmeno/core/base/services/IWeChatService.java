/*
 * The WeChat service: payment through the application with a WeChatPayCallback, and login whose
 * results arrive on an IWxCallback.
 */
package com.telmeno.core.base.services;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.base.beans.wx.IWxCallback;

import unnamed.ServiceBase;
import unnamed.WeChatPayCallback;

public interface IWeChatService extends ServiceBase {
    void pay(Application application, String payArgs, WeChatPayCallback callback);

    void login(Context context, IWxCallback callback);
}
