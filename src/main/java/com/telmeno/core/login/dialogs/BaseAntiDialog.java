/*
 * Subclasses supply only the content view. show builds a fresh Dialog from the activity on every
 * call and keeps only the latest one, which isShowing and dismiss act on.
 */
package com.telmeno.core.login.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 防沉迷弹窗基类，不可取消
 */
public abstract class BaseAntiDialog {
    private Dialog dialog;

    protected abstract View createContentView(Context context);

    public void show(Activity activity) {
        dialog = new Dialog(activity);
        // Back presses and outside touches cannot close it, so only dismiss can.
        dialog.setCancelable(false);
        dialog.setContentView(createContentView(activity));
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Does nothing if show was never called.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
