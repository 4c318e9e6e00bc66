/*
 * A plain AlertDialog; showMessage sets the text and then shows it, and calling it again only
 * replaces the text.
 */
package com.telmeno.core.standard;

import android.app.AlertDialog;
import android.content.Context;

/** The debug integration checklist: the list of checks and whether each passed. */
public class CheckStandardDialog extends AlertDialog {
    public CheckStandardDialog(Context context) {
        super(context);
    }

    public void showMessage(String message) {
        setMessage(message);
        show();
    }
}
