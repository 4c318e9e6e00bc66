/*
 * Creates a debug-menu item whose action, run on tap, shows the app id, product id, channel,
 * device id and server host in one dialog.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.app.AlertDialog;

import com.telmeno.core.debugtools.model.DebugModel;

import unnamed.AdConfig2;
import unnamed.AdSdkManager;
import unnamed.CipherUtil;
import unnamed.DeviceInfo;
import unnamed.DeviceUtil;

/** The debug panel's info page: the app, product, channel, device and server the SDK runs with. */
public class InformationDisplay {
    public static DebugModel createModel(Activity activity) {
        return DebugModel.newDebugModel(activity, CipherUtil.decrypt(""), () -> {
            // The config is read inside the action, not when the model is built, so a channel
            // changed on the edit page shows here on the next tap.
            AdConfig2 config = AdSdkManager.getConfig();
            new AlertDialog.Builder(activity).setMessage("appId " + config.getAppId() + "\nprdId " + config.getProductId()
                    + "\nchannel " + config.getChannel() + "\ndeviceId " + DeviceUtil.getDeviceId()
                    + "\nserver " + DeviceInfo.getServerHost()).show();
        });
    }
}
