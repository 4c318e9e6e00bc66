/*
 * Stateless static helpers: a trimmed manufacturer name, the screen size mapped back to the
 * natural orientation, and a shallow JSON merge.
 */
package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.view.Surface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Device facts for the statistics' common fields, and the merge of event data. */
public class SensorsDataUtils {
    /** The device maker. */
    public static String getManufacturer() {
        // A null field gives an empty string, and surrounding spaces are removed.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
    }

    /** The screen height in the device's natural orientation. */
    public static int getNaturalHeight(int rotation, int width, int height) {
        // At a 90 or 270 degree rotation the sides swap: a phone held in landscape reports width
        // 2400 and height 1080, and this returns 2400 as its natural height.
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? height : width;
    }

    /** The screen width in the device's natural orientation. */
    public static int getNaturalWidth(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? width : height;
    }

    /** Copies every field of source into dest. */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) {
        // Keys already in dest are overwritten by source, and values are put as the same instances
        // rather than copied; a key whose put fails is skipped.
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                dest.put(key, source.get(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
