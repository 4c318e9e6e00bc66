/*
 * Hands the base library the Application held by AdSdkManager, asked afresh on each getContext
 * call rather than stored.
 */
package com.starbaba.base.utils;

import android.content.Context;

import unnamed.AdSdkManager;

/** The application context: the one the SDK was started with. */
public class ContextUtil {
    private static final ContextUtil INSTANCE = new ContextUtil();

    public static ContextUtil get() {
        return INSTANCE;
    }

    public Context getContext() {
        return AdSdkManager.getApplication();
    }
}
