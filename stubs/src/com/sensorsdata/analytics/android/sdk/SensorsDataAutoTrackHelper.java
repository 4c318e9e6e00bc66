// Stand-in for SensorsData's auto-track helper (calls its build plugin injects): tracks nothing, and posts nothing again.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void postUrl2(View webView, String url, byte[] postData) {
    }
}
