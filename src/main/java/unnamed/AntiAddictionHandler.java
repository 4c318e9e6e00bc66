/*
 * Holds the page weakly together with a limit type, and on each showAntiDialog call builds and
 * shows a new time-limit dialog of that type on it.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.login.dialogs.BaseAntiDialog;
import com.telmeno.core.verified.dialogs.TimeLimitInfoDialog;

import java.lang.ref.WeakReference;

/**
 * 在登录所在页面按限制类型弹出防沉迷弹窗
 */
public class AntiAddictionHandler {
    private final WeakReference<Activity> activityRef;
    private final int limitType;

    public AntiAddictionHandler(Activity activity, @TimeLimitInfoDialog.LimitType int limitType) {
        this.activityRef = new WeakReference<>(activity);
        this.limitType = limitType;
    }

    public BaseAntiDialog showAntiDialog() {
        // Once the page has been collected, nothing is shown and null comes back, so callers must
        // check the result.
        Activity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        BaseAntiDialog dialog = TimeLimitInfoDialog.create(limitType);
        dialog.show(activity);
        return dialog;
    }
}
