/*
 * Reads the whole log file into a string and shows it as a dialog message each time show is
 * called. The read happens on the calling thread.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.util.FileIOUtils;

import unnamed.AppPaths;

/** The debug panel's log page: the SDK's saved log. */
public class ADLogPageDebug {
    private final Activity activity;

    public ADLogPageDebug(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity).setMessage(FileIOUtils.readFile2String(AppPaths.Files.LOG_FILE)).show();
    }
}
