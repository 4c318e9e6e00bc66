/*
 * Runs the subclass's run() on the main looper, first after delayMillis and then every
 * intervalMillis, until stopSchedule removes the pending tick. The tick re-posts itself before
 * calling run(), so each interval counts from the start of a run, not its end.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程延时后按间隔重复执行的任务
 */
public abstract class BaseCountdownTask implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long intervalMillis;
    private long delayMillis;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, intervalMillis);
            BaseCountdownTask.this.run();
        }
    };

    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void startSchedule() {
        // Clearing first keeps repeated starts from running two chains of ticks.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, delayMillis);
    }

    public void stopSchedule() {
        handler.removeCallbacks(tick);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onCancel() {
    }
}
