/*
 * Passes a launch command's config to a fixed chain of handlers, the web handler first and then
 * the withdraw handler, and returns the chain's answer.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import unnamed.LaunchHandler;
import unnamed.WebLaunchHandler;
import unnamed.WithdrawLaunchHandler;

/** The SDK's own handling of a launch command: the chain of launch handlers. */
public class HandleDoLaunch {
    private static final LaunchHandler CHAIN = new WebLaunchHandler();

    static {
        // Linked in a static initializer, so the chain is complete before the first launch call.
        CHAIN.setNext(new WithdrawLaunchHandler());
    }

    public static boolean launch(Context context, String config) {
        return CHAIN.launch(context, config);
    }
}
