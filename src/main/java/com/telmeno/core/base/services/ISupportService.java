/*
 * A service with one operation: opening the withdraw screen from a given context.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import unnamed.ServiceBase;

public interface ISupportService extends ServiceBase {
    void launchWithdrawActivity(Context context);
}
