// Stand-in for the SensorsData analytics SDK's marker of plugin-instrumented methods.
package com.sensorsdata.analytics.android.sdk;

public @interface SensorsDataInstrumented {
}
