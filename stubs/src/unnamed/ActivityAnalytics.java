// Stand-in for the analytics SDK's page tracker that ActivityTracker feeds when the host gives an analytics key: it logs each page event.
package unnamed;

import android.app.Activity;

public class ActivityAnalytics {
    private final String key;

    public ActivityAnalytics(String key) {
        this.key = key;
    }

    public void onCreated(Activity activity) {
        Logger.info(key, "created " + activity.getLocalClassName());
    }

    public void onStarted(Activity activity, int started) {
        Logger.info(key, "started " + activity.getLocalClassName() + " " + started);
    }

    public void onStopped(Activity activity, int started) {
        Logger.info(key, "stopped " + activity.getLocalClassName() + " " + started);
    }
}
