/*
 * Forwards to AdSdkManager on each call, so the flag follows the SDK's current mode.
 */
package com.starbaba.base.utils;

import unnamed.AdSdkManager;

/** The base library's debug switch: the SDK's debug mode. */
public class TestUtil {
    public static boolean isDebugMode() {
        return AdSdkManager.isDebugMode();
    }
}
