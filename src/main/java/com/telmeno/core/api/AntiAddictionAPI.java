/*
 * A process-wide holder for one anti-addiction listener. getInstance always returns the same
 * object, created eagerly. The listener is null until the host sets it, and setting it again
 * replaces the previous one.
 */
package com.telmeno.core.api;

import unnamed.AntiAddictionListener;

public class AntiAddictionAPI {
    private static final AntiAddictionAPI INSTANCE = new AntiAddictionAPI();
    private AntiAddictionListener antiAddictionListener;

    public static AntiAddictionAPI getInstance() {
        return INSTANCE;
    }

    public AntiAddictionListener getAntiAddictionListener() {
        return antiAddictionListener;
    }

    public void setAntiAddictionListener(AntiAddictionListener antiAddictionListener) {
        this.antiAddictionListener = antiAddictionListener;
    }
}
