/*
 * An immutable menu item pairing a title with the Runnable to run on tap. Instances come only from
 * newDebugModel, because the constructor is private.
 */
package com.telmeno.core.debugtools.model;

import android.content.Context;

/** One item of the debug menu: its title and what a tap on it does. */
public class DebugModel {
    public final String title;
    public final Runnable action;

    private DebugModel(String title, Runnable action) {
        this.title = title;
        this.action = action;
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable action) {
        return new DebugModel(title, action);
    }
}
