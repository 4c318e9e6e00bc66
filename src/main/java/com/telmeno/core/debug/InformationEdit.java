/*
 * Creates a debug-menu item that opens a text field prefilled with the current channel. On OK, it
 * writes the typed text back as the channel.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.telmeno.core.debugtools.model.DebugModel;

import unnamed.AdSdkManager;
import unnamed.CipherUtil;

/** The debug panel's edit page: changes the channel the SDK reports. */
public class InformationEdit {
    public static DebugModel createModel(Activity activity) {
        return DebugModel.newDebugModel(activity, CipherUtil.decrypt(""), () -> {
            EditText channel = new EditText(activity);
            channel.setText(AdSdkManager.getConfig().getChannel());
            // Only OK writes the value. Dismissing the dialog leaves the channel unchanged.
            new AlertDialog.Builder(activity).setView(channel)
                    .setPositiveButton(android.R.string.ok, (d, w) -> AdSdkManager.getConfig().setChannel(channel.getText().toString())).show();
        });
    }
}
