/*
 * The Alipay service: payment that reports through an event callback, a subscription started on
 * the application, and login that reports through IAliCallback.
 */
package com.telmeno.core.base.services;

import android.app.Activity;
import android.app.Application;

import com.telmeno.core.base.beans.ali.IAliCallback;

import unnamed.EventCallback;
import unnamed.ServiceBase;

public interface IAliSdkService extends ServiceBase {
    void pay(Activity activity, String payArgs, EventCallback callback);

    void subscribe(Application application, String subscribeArgs);

    void login(Activity activity, IAliCallback callback);
}
