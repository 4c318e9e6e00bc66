/*
 * Builds the checklist message each time show is called and displays it in a CheckStandardDialog.
 * Each call therefore reflects the state at that moment.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.telmeno.core.standard.CheckStandardDialog;

import unnamed.StandardCheckManager;

/** The debug panel's check page: the integration checklist and what is still unchecked. */
public class CheckShowDebug {
    private final Activity activity;

    public CheckShowDebug(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new CheckStandardDialog(activity).showMessage(StandardCheckManager.buildMessage());
    }
}
