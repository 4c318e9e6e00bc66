// Stand-in for the SensorsData analytics SDK's auto-track helper (plugin-injected click tracking); tracks nothing.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }
}
