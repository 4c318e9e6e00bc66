/*
 * One shared instance routes logins to the account or ticket API and wraps the caller's callback.
 * When a login succeeds and the response marks the user as not adult, it builds a limit dialog
 * handler for that activity, stores the allowed play time in seconds and starts the countdown
 * task, all before the caller's onSuccess runs. Failures pass straight through to the caller.
 * getCurrentHandler returns null until such a login, and afterwards the handler from the latest
 * one.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.net.decode.GameAccountLoginResponse;
import com.telmeno.core.verified.dialogs.TimeLimitInfoDialog.LimitType;

/**
 * 防沉迷：认证登录后，未成年人开始可玩时长倒计时
 */
public class AntiAddictionManager {
    private static final AntiAddictionManager INSTANCE = new AntiAddictionManager();
    private final GameAccountLoginApi loginApi = new GameAccountLoginApi();
    private final CurfewCountdownTask countdownTask = new CurfewCountdownTask();
    private AntiAddictionHandler currentHandler;

    public static AntiAddictionManager getInstance() {
        return INSTANCE;
    }

    public AntiAddictionHandler getCurrentHandler() {
        return currentHandler;
    }

    // ticket 为空时用账号密码登录；弹窗显示在 activity 上
    public void login(Activity activity, String account, String password, String ticket, AdDataCallback<GameAccountLoginResponse> callback) {
        AdDataCallback<GameAccountLoginResponse> onLogin = new AdDataCallback<GameAccountLoginResponse>() {
            @Override
            public void onSuccess(GameAccountLoginResponse response) {
                if (!response.getIsAdult()) {
                    startCountdown(activity, response.getJuvenilesPlayGameMaxHour());
                }
                callback.onSuccess(response);
            }

            @Override
            public void onFail(String message) {
                callback.onFail(message);
            }
        };
        if (ticket == null) {
            loginApi.loginByAccount(account, password, onLogin);
        } else {
            loginApi.loginByTicket(account, ticket, onLogin);
        }
    }

    private void startCountdown(Activity activity, float maxHour) {
        // 1.5 maps to typeNormalDay, 3 to typeHoliday and any other hour count to typeNewLimit;
        // the remaining seconds stored next are hours times 3600, e.g. 1.5 gives 5400.
        currentHandler = new AntiAddictionHandler(activity, maxHour == 1.5f ? LimitType.typeNormalDay
                : maxHour == 3f ? LimitType.typeHoliday : LimitType.typeNewLimit);
        StatePrefs.getInstance().setRemainingSeconds((int) (maxHour * 3600));
        countdownTask.startSchedule();
    }
}
