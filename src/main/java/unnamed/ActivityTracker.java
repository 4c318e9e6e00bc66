/*
 * Keeps a weak handle on the activity most recently created, started or resumed, and counts
 * started activities so the app's move between foreground and background can be seen. The system
 * calls these methods through Application.ActivityLifecycleCallbacks; each of create, start and
 * resume passes its activity to trackActivity, and destroy clears the handle if it still points at
 * that activity. Start and stop change startedCount and post an AppVisibilityEvent on the default
 * EventBus when the count goes from 0 to 1 or from 1 to 0. Pause and resume forward to the
 * AdLoader stored in AdLoader.SHOWN for the activity, and destroy removes that entry.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * 跟踪当前Activity，以及App的背景和前景状态
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every tracker instance shares one current activity; the weak reference lets a
     * finished activity be garbage-collected even if this still points at it.
     */
    private static WeakReference<Activity> currentActivityRef = null;

    /**
     * Returns the Activity currently in the foreground.
     **/
    public static Activity getCurrentActivity() {
        return (currentActivityRef == null ? null : currentActivityRef.get());
    }

    /**
     * When a different activity arrives, the old reference is cleared first so that its get()
     * returns null and the second check puts in a new reference; passing the same activity again
     * keeps the existing reference.
     */
    private void trackActivity(Activity paramActivity) {
        if (currentActivityRef != null) {
            if (currentActivityRef.get() != paramActivity) {
                currentActivityRef.clear();
            }
        }
        if ((currentActivityRef == null) || (currentActivityRef.get() == null)) {
            currentActivityRef = new WeakReference<>(paramActivity);
        }
    }

    public void onActivityCreated(Activity activity, Bundle paramBundle) {
        Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + activity.getLocalClassName());
        trackActivity(activity);
        if (analytics != null) {
            analytics.onCreated(activity);
        }
        if (isFreshLaunch) {
            isFreshLaunch = false;
        }
    }

    public void onActivityDestroyed(Activity paramActivity) {
        if (this.currentActivityRef != null && this.currentActivityRef.get() == paramActivity) {
            this.currentActivityRef.clear();
        }
        // Drops the map entry for a destroyed activity so later lookups for it find nothing.
        AdLoader.SHOWN.remove(paramActivity);
    }

    public void onActivityPaused(Activity paramActivity) {
        AdLoader shown = AdLoader.SHOWN.get(paramActivity);
        if (shown != null) shown.onPause();
    }

    public void onActivityResumed(Activity paramActivity) {
        Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + paramActivity.getLocalClassName());
        trackActivity(paramActivity);
        StandardCheckManager.checkAndShow(paramActivity);
        AdLoader shown = AdLoader.SHOWN.get(paramActivity);
        if (shown != null) shown.onResume();
    }

    public void onActivitySaveInstanceState(Activity paramActivity, Bundle paramBundle) {
    }

    public void onActivityStarted(Activity activity) {
        Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + activity.getLocalClassName());
        trackActivity(activity);
        // startedCount holds activities started but not yet stopped: A starts (1, posts event 1),
        // B starts (2), A stops (1), B stops (0, posts event 2).
        startedCount++;
        if (startedCount == 1) {
            DeviceActivateManager.getInstance().scheduleDailyCheck();
            EventBus.getDefault().post(new AppVisibilityEvent(1));
        }
        if(analytics != null){
            analytics.onStarted(activity,startedCount);
        }
    }

    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            EventBus.getDefault().post(new AppVisibilityEvent(2));
        }
        if(analytics != null){
            analytics.onStopped(activity,startedCount);
        }
    }

    /**
     * With a null config or an empty cache key, analytics stays null and every lifecycle callback
     * skips it.
     */
    public ActivityTracker(AdConfig2 adConfig2) {
        String adKey =  adConfig2 == null ? null : adConfig2.getCacheKey();
        if(TextUtils.isEmpty(adKey)){
            analytics = null;
        }else{
            analytics = new ActivityAnalytics(adKey);
        }

    }

    private int startedCount;          // 启动的页面个数
    private boolean isFreshLaunch = true; // 刚刚启动的
    private final ActivityAnalytics analytics;
}
