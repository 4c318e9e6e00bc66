/*
 * Asks for a position id in a dialog. On OK it builds a worker for that id and loads it. The ad is
 * shown as soon as the worker reports it loaded, and a load failure is logged with its message.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.ErrorLogger;
import unnamed.SimpleAdListener;

/** The debug panel's ad page: loads the ad of a typed position id and shows it. */
public class AdShowDebug {
    private final Activity activity;

    public AdShowDebug(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        EditText position = new EditText(activity);
        new AlertDialog.Builder(activity).setView(position).setPositiveButton(android.R.string.ok, (d, w) -> {
            // A one-element array lets the listener, which is created before the worker exists,
            // reach the worker once it is assigned.
            AdWorker[] worker = new AdWorker[1];
            // Null params make the worker use an empty AdWorkerParams. The typed text is used as
            // the position id exactly as entered.
            worker[0] = new AdWorker(activity, new SceneAdRequest(position.getText().toString()), null, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    worker[0].show(activity);
                }

                @Override
                public void onAdFailed(String msg) {
                    ErrorLogger.error(activity, msg);
                }
            });
            worker[0].load();
        }).show();
    }
}
