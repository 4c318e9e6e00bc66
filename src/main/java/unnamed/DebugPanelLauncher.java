/*
 * Opens a debug menu for an activity once a runtime permission is granted. showDebugMenu requests
 * the permission through PermissionUtils and asks again whenever the rationale step runs. On grant
 * it adds an information display model, an information edit model and three entries that open the
 * log, ad-show and check-show debug screens to the ad manager, then shows the result. On denial it
 * only logs an error through ErrorLogger.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.debug.ADLogPageDebug;
import com.telmeno.core.debug.AdShowDebug;
import com.telmeno.core.debug.CheckShowDebug;
import com.telmeno.core.debug.InformationDisplay;
import com.telmeno.core.debug.InformationEdit;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugPanelLauncher {
    private final Activity activity;

    public DebugPanelLauncher(Activity activity) {
        this.activity = activity;
    }
    /**
     * Holds the menu built in the grant callback, and it is replaced each time the permission is
     * granted.
     */
    private DebugMenu debugMenu;
    public void showDebugMenu() {
        // again(true) makes the rationale step always go on to the permission prompt.
        PermissionUtils.permission(CipherUtil.decrypt("")).rationale((transActivity, shouldRequest) -> shouldRequest.again(true)
        ).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                DebugModel displayModel = InformationDisplay.createModel(activity);
                DebugModel editModel = InformationEdit.createModel(activity);
                debugMenu = AdManagerProvider.getManager(AdSdkManager.getApplication())
                        .add(DebugModel.newDebugModel(activity, CipherUtil.decrypt(""), () -> openLogPage()))
                        .add(displayModel)
                        .add(editModel)
                        .add(DebugModel.newDebugModel(activity, CipherUtil.decrypt(""),() -> openAdShowDebug()))
                        .add(DebugModel.newDebugModel(activity, CipherUtil.decrypt(""),() -> openCheckShowDebug()));
                debugMenu.show();
            }

            private void openLogPage() {
                new ADLogPageDebug(activity).show();
            }

            private void openAdShowDebug() {
                new AdShowDebug(activity).show();
            }

            private void openCheckShowDebug() {
                new CheckShowDebug(activity).show();
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                ErrorLogger.error(activity, CipherUtil.decrypt(""));
            }
        }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();
    }
}
