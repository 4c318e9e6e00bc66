/*
 * Runs an anti-addiction playtime countdown. Each run reads the remaining seconds from StatePrefs:
 * with none left it shows the dialog through the current AntiAddictionHandler, and otherwise it
 * dismisses any bound dialog and starts a one-second CountDownTimer. The timer saves its remaining
 * seconds back to StatePrefs every ten seconds and shows the dialog again when it finishes. The
 * remainingSeconds field is shared by the timer callbacks and refreshCountdown, which uses it to
 * smooth small gaps against the stored value.
 */
package unnamed;

import android.os.CountDownTimer;

import com.telmeno.core.login.dialogs.BaseAntiDialog;

import java.util.Calendar;
import java.util.Locale;

public class CurfewCountdownTask extends BaseCountdownTask {
    // 剩余时长倒计时
    private CountDownTimer countDownTimer;
    // 当前绑定的防沉迷弹窗
    private BaseAntiDialog antiDialog;
    // 拦截倒计时剩余时间
    private int remainingSeconds;
    public static final int REMIND_HOUR = 21;
    // 宵禁时间点（20:00）
    public static final int CURFEW_HOUR = 20;

    public CurfewCountdownTask() {
        // Passes five minutes to the base task as its interval: 5 × 60 × 1000 = 300000 ms.
        setIntervalMillis(5 * 60 * 1000);
    }

    // 根据剩余可用时长刷新倒计时，时长用完时绑定防沉迷弹窗
    private void refreshCountdown() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        AntiAddictionHandler antiAddictionHandler = AntiAddictionManager.getInstance().getCurrentHandler();

        // The stored value, not the in-memory field, decides whether time is left, and any value
        // of zero or below goes straight to the dialog.
        int remainingTime = StatePrefs.getInstance().getRemainingSeconds();
        if (remainingTime <= 0) {
            DebugLogger.warn(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            bindDialog(antiAddictionHandler);
        } else {
            if (antiDialog != null && antiDialog.isShowing()) {
                antiDialog.dismiss();
            }
            stopSchedule();
            // 与本地剩余时间相差不超过10秒时，沿用本地的剩余时间
            int offset = Math.abs(remainingTime - remainingSeconds);
            // remainingSeconds still holds the live timer's last tick. If 120 is stored and 115 is
            // live, the offset is 5, so 115 is kept. An offset of 0, or one above 10, keeps the
            // stored value.
            if (offset > 0 && offset <= 10) {
                DebugLogger.warn(CipherUtil.decrypt(""), CipherUtil.decrypt("") + offset + CipherUtil.decrypt(""));
                remainingTime = remainingSeconds;
            }
            startCountdown(remainingTime);
        }
    }

    /**
     * Gives the milliseconds until the next 20:00. It returns 0 during the 20 o'clock hour,
     * 5400000 at 18:30:00 and 81900000 at 21:15:00. The current time is read from the same
     * calendar before it is moved, so the millisecond field cancels out.
     */
    private long computeMillisUntilCurfew() {
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        long waitTime = 0;
        if (currentHour == CURFEW_HOUR) {
            // 已处于宵禁时间点，无需等待
        } else if (currentHour < CURFEW_HOUR) {
            // 获取当天20:00的时间戳
            Calendar curfewCalendar = Calendar.getInstance();
            long currentTimestamp = curfewCalendar.getTimeInMillis();
            curfewCalendar.set(Calendar.HOUR_OF_DAY, CURFEW_HOUR);
            curfewCalendar.set(Calendar.MINUTE, 0);
            curfewCalendar.set(Calendar.SECOND, 0);
            long curfewTimestamp = curfewCalendar.getTimeInMillis();
            waitTime = curfewTimestamp - currentTimestamp;
        } else if (currentHour > CURFEW_HOUR) {
            // 获取次日20:00的时间戳
            Calendar curfewCalendar = Calendar.getInstance();
            long currentTimestamp = curfewCalendar.getTimeInMillis();
            curfewCalendar.add(Calendar.DAY_OF_YEAR, 1);
            curfewCalendar.set(Calendar.HOUR_OF_DAY, CURFEW_HOUR);
            curfewCalendar.set(Calendar.MINUTE, 0);
            curfewCalendar.set(Calendar.SECOND, 0);
            long curfewTimestamp = curfewCalendar.getTimeInMillis();
            waitTime = curfewTimestamp - currentTimestamp;
        }
        return waitTime;
    }

    /**
     * Restarts the base schedule with millis as its delay and logs that delay.
     */
    private void resetCountdown(long millis) {
        stopSchedule();
        setDelayMillis(millis);
        startSchedule();
        showRemainingTime(millis);
    }

    private void startCountdown(int duration) {
        // Cancelling the previous timer keeps only one running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long ticks = duration * 1000L;
        // Seeded before the first tick, so a refresh that comes earlier compares against the new
        // duration.
        remainingSeconds = duration;
        countDownTimer = new CountDownTimer(ticks, 1000) {
            @Override
            public void onFinish() {
                DebugLogger.warn(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
                handleTimeUp();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // 更新剩余时间
                int remainingSeconds = (int) (millisUntilFinished / 1000);
                CurfewCountdownTask.this.remainingSeconds = remainingSeconds;
                // With 130 s left this gives 2 min and 10 s, so the value is logged and saved.
                // With 125 s it gives 2 min and 5 s, and nothing is saved. Under a minute, seconds
                // is the whole remainder.
                int minutes = remainingSeconds == 0 ? 0 : remainingSeconds / 60;
                int seconds = minutes == 0 ? remainingSeconds : remainingSeconds % 60;
                // 秒数逢10时输出日志并保存剩余时间
                boolean needRemind = (seconds) % 10 == 0;
                if (needRemind) {
                    String message1 = String.format(Locale.CHINA, CipherUtil.decrypt(""), minutes, seconds);
                    DebugLogger.info(CipherUtil.decrypt(""), message1);
                    StatePrefs.getInstance().setRemainingSeconds(remainingSeconds);
                }
            }
        };
        countDownTimer.start();
        String message = CipherUtil.decrypt("");
        DebugLogger.warn(CipherUtil.decrypt(""), message + duration + CipherUtil.decrypt(""));
    }

    /**
     * Turns 3725000 ms into 3725 s, which splits into 1 h, 2 min and 5 s.
     */
    private void showRemainingTime(long millis) {
        int remainingSeconds = (int) (millis / 1000);
        int hour = remainingSeconds == 0 ? 0 : remainingSeconds / 3600;
        int second = remainingSeconds == 0 ? 0 : remainingSeconds % 60;
        int minute = (remainingSeconds - hour * 3600 - second) / 60;
        String message = String.format(Locale.CHINA, CipherUtil.decrypt(""), hour, minute, second);
        DebugLogger.warn(CipherUtil.decrypt(""), message);
    }

    /**
     * Decrements the stored time before the current handler shows the dialog.
     */
    private void handleTimeUp() {
        StatePrefs.getInstance().decrementRemainingSeconds();
        AntiAddictionManager gameManager = AntiAddictionManager.getInstance();
        gameManager.getCurrentHandler().showAntiDialog();
    }

    /**
     * A null result keeps the dialog bound earlier, so a later refresh can still dismiss it.
     */
    private void bindDialog(AntiAddictionHandler antiAddictionHandler) {
        BaseAntiDialog antiDialog = antiAddictionHandler.showAntiDialog();
        if (antiDialog != null) {
            this.antiDialog = antiDialog;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void run() {
        DebugLogger.info(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
        refreshCountdown();
    }

    private boolean isWeekendDay(int dayOfWeek) {
        return dayOfWeek == Calendar.FRIDAY || dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
    }

    /**
     * True from 20:00 to 20:59, because only the hour is compared.
     */
    public static boolean isCurfewHour(int currentHour) {
        return currentHour == CURFEW_HOUR;
    }
}
