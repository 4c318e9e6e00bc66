/*
 * Counts elapsed time up toward targetMillis on the thread that creates it, since the no-argument
 * Handler binds to that thread's Looper. A self-posting MSG_TICK message calls onTick with the
 * elapsed milliseconds about once per interval, and calls onFinish once elapsed reaches the
 * target. start arms the timer, pause freezes the accumulated time and drops pending ticks, and
 * resume adds the time since the last mark and restarts ticking. All state is guarded by the
 * instance lock, which the handler also takes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 倒计时器，用于处理倒计时和定时任务。
 */
public abstract class CountdownTimer {

    /**
     * 目标时间（以毫秒为单位）。
     */
    private final long targetMillis;

    /**
     * 每次倒计时间隔（以毫秒为单位）。
     */
    private final long intervalMillis;

    /**
     * 标记定时器是否暂停。
     */
    private boolean paused = false;

    /**
     * 上一次计时的时间戳（以毫秒为单位）。
     */
    private long startElapsed;

    /**
     * 表示已经过的时间（以毫秒为单位）。
     */
    private long elapsedMillis = 0;

    /**
     * 消息类型，用于处理倒计时更新。
     */
    private static final int MSG_TICK = 1;

    /**
     * 处理倒计时更新的Handler。
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Takes the same lock as the public methods, so a tick cannot interleave with pause,
            // resume or start.
            synchronized (CountdownTimer.this) {
                if (paused) {
                    return;
                }

                // Adds the real time since the previous mark to elapsedMillis, then moves the mark
                // to now.
                final long oldStartElapsed = startElapsed;
                startElapsed = SystemClock.elapsedRealtime();
                elapsedMillis += startElapsed - oldStartElapsed;

                // 目标时间到达
                if (targetMillis <= elapsedMillis) {
                    onFinish(elapsedMillis);
                } else {
                    onTick(elapsedMillis);

                    // 计算下一个延迟
                    long delay = targetMillis - elapsedMillis;
                    // This aligns ticks to interval boundaries. With an interval of 1000, a target
                    // of 5000 and elapsed 1200: remaining is 3800, which exceeds 1000, so delay is
                    // about 1000 - 200 = 800, and the next tick lands at 2000. When remaining is
                    // at or below the interval, delay is the remaining time, so the next tick
                    // arrives at the target.
                    if (delay > intervalMillis) {
                        delay = startElapsed + intervalMillis - SystemClock.elapsedRealtime() - (elapsedMillis % intervalMillis);
                    }

                    // 调度延迟过长时，跳到下一个间隔
                    while (delay < 0) delay += intervalMillis;

                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };

    /**
     * 构造函数，初始化定时器。
     *
     * @param targetMillis   目标时间（以毫秒为单位）。
     * @param intervalMillis 间隔时间（以毫秒为单位）。
     */
    public CountdownTimer(long targetMillis, long intervalMillis) {
        this.targetMillis = targetMillis;
        this.intervalMillis = intervalMillis;
    }

    /**
     * 暂停定时器。
     */
    public synchronized void pause() {
        // Reads getTime while still unpaused, so the running time since the mark is included.
        elapsedMillis = getTime();
        paused = true;
        tickHandler.removeMessages(MSG_TICK);
    }

    /**
     * 获取定时器已经运行的时间。
     *
     * @return 定时器已经运行的时间（以毫秒为单位）。
     */
    public final synchronized long getTime() {
        return paused ? elapsedMillis : elapsedMillis + SystemClock.elapsedRealtime() - startElapsed;
    }

    /**
     * 重置定时器。
     */
    public synchronized void reset() {
        elapsedMillis = 0;
        paused = false;
    }

    /**
     * 启动定时器。
     *
     * @return 当前倒计时器对象，可链式调用。
     */
    public synchronized CountdownTimer start() {
        paused = false;
        // If the target has already been reached, onFinish fires at once and no tick is scheduled.
        if (targetMillis <= elapsedMillis) {
            onFinish(elapsedMillis);
            return this;
        }
        startElapsed = SystemClock.elapsedRealtime();
        tickHandler.sendMessage(tickHandler.obtainMessage(MSG_TICK));
        return this;
    }

    /**
     * 取消待处理的计时消息，累加已过时间并回调 onTick，然后继续计时。
     *
     * @return 当前倒计时器对象，可链式调用。
     */
    public synchronized CountdownTimer resume() {
        tickHandler.removeMessages(MSG_TICK);
        // getTime runs before the mark moves; if the timer was paused, it returns the frozen value
        // unchanged.
        elapsedMillis = getTime();
        startElapsed = SystemClock.elapsedRealtime();
        onTick(elapsedMillis);
        paused = false;
        // The next tick waits a full interval because onTick has just been called.
        tickHandler.sendMessageDelayed(tickHandler.obtainMessage(MSG_TICK), intervalMillis);
        return this;
    }

    /**
     * 抽象方法，定时器进行中的回调。
     *
     * @param millis 已经过的时间（以毫秒为单位）。
     */
    public abstract void onTick(long millis);

    /**
     * 抽象方法，定时器结束时的回调。
     *
     * @param elapsedMillis 定时器已经运行的时间（以毫秒为单位）。
     */
    public abstract void onFinish(long elapsedMillis);
}
