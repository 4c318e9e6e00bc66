/*
 * Exercises the anti-addiction flow and its pieces. Login goes through AntiAddictionManager to the
 * stub server. A minor's login starts a countdown on the main looper that, when it runs out, shows
 * the time-limit dialog. Other tests cover StatePrefs' daily counter across a date change, the
 * text and confirm action of each limit dialog type, the privacy check box's toggle and link
 * spans, and CountdownTimer's pause and resume. Each test drives time by advancing the Robolectric
 * looper, and callbacks are recorded as strings in events.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.login.dialogs.BaseMinWidthDialog;
import com.telmeno.core.login.views.PrivacyCheckBox;
import com.telmeno.core.net.decode.GameAccountLoginResponse;
import com.telmeno.core.verified.dialogs.TimeLimitInfoDialog;
import com.telmeno.core.verified.dialogs.TimeLimitInfoDialog.LimitType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {
    /**
     * Holds login failure messages and listener calls. Any entry also ends login's wait.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSdk.init();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns the login response, or null when the call fails. A failure's message is added to
     * events.
     */
    private GameAccountLoginResponse login(String account, String password, String ticket) throws Exception {
        GameAccountLoginResponse[] answer = new GameAccountLoginResponse[1];
        AntiAddictionManager.getInstance().login(activity, account, password, ticket, new AdDataCallback<GameAccountLoginResponse>() {
            @Override
            public void onSuccess(GameAccountLoginResponse data) {
                answer[0] = data;
            }

            @Override
            public void onFail(String message) {
                events.add(message);
            }
        });
        // Stops as soon as either callback has run, or after 250 rounds of about 20 ms.
        for (int i = 0; i < 250 && answer[0] == null && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    private static ViewGroup shownDialog() {
        // Returns the first child of the newest dialog's content frame, which is the root of the
        // dialog's own layout. This fails when no dialog has been shown.
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void minorLoginCountsDownToTheTimeLimitDialog() throws Exception {
        GameAccountLoginResponse answer = login("minor", "kid123", null);
        assertEquals("device-minor", answer.getDeviceId());
        // After 60 minutes of looper time, 1800 seconds remain. This puts the allowance at 3600 +
        // 1800 = 5400 seconds, and no dialog is shown yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
        assertEquals(1800, StatePrefs.getInstance().getRemainingSeconds());
        assertNull(ShadowDialog.getLatestDialog());
        // Another 31 minutes runs past the end of the allowance. The remaining time then reads -1
        // and the limit dialog is showing with the one-and-a-half-hour text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals(-1, StatePrefs.getInstance().getRemainingSeconds());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.module_anti_addiction_one_and_half_hour_limit_content),
                ((TextView) shownDialog().getChildAt(0)).getText().toString());
    }

    @Test
    public void adultLoginByTicketStartsNoCountdownAndAWrongPasswordFails() throws Exception {
        // A ticket login for the adult account reports an adult, and an hour later no dialog has
        // appeared, so no countdown was started.
        assertTrue(login("adult", null, "ticket-adult").getIsAdult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertNull(ShadowDialog.getLatestDialog());
        // A wrong password yields no response, and the server's message reaches onFail unchanged.
        assertNull(login("minor", "wrong", null));
        assertEquals(List.of("wrong account, password or ticket"), events);
    }

    @Test
    public void dailyCounterAddsUpAndStartsAgainOnANewDay() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // Switches the default zone from GMT-12 to GMT+14, 26 hours apart, which moves the
            // local date forward by at least one day. The counter therefore sums 30 + 20 = 50 and
            // then restarts at 5.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-12"));
            assertEquals(30, StatePrefs.getInstance().updateDailyCounter(30));
            assertEquals(50, StatePrefs.getInstance().updateDailyCounter(20));
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+14"));
            assertEquals(5, StatePrefs.getInstance().updateDailyCounter(5));
        } finally {
            // The default time zone is JVM-wide, so it is put back even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void timeLimitDialogTextPerTypeAndConfirm() {
        // Each row gives a limit type, its expected content string and its positive button string.
        // Only the new-limit type confirms and exits.
        int[][] expected = {
                {LimitType.typeNormalDay, R.string.module_anti_addiction_one_and_half_hour_limit_content, R.string.module_anti_addiction_common_btn_confirm},
                {LimitType.typeHoliday, R.string.module_anti_addiction_three_hours_limit_content, R.string.module_anti_addiction_common_btn_confirm},
                {LimitType.typeNewLimit, R.string.module_anti_addiction_new_minor_limit_content, R.string.module_anti_addiction_common_btn_confirm_and_exit}};
        for (int[] row : expected) {
            BaseInfoDialog dialog = TimeLimitInfoDialog.create(row[0]);
            assertEquals(activity.getString(row[1]), dialog.getContentText());
            assertEquals(activity.getString(row[2]), dialog.getPositiveText());
        }
        AntiAddictionAPI.getInstance().setAntiAddictionListener(() -> events.add("confirm"));
        TimeLimitInfoDialog.create(LimitType.typeNewLimit).show(activity);
        // The second child of the dialog's root is clicked as the confirm button, which must call
        // the listener set on AntiAddictionAPI.
        shownDialog().getChildAt(1).performClick();
        assertEquals(List.of("confirm"), events);
    }

    @Test
    public void privacyCheckBoxTogglesAndLinksCallListeners() {
        // The box is inflated from the layout without a parent, which is enough to click it and
        // read its children.
        PrivacyCheckBox box = (PrivacyCheckBox) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(com.telmeno.core.R.layout.module_anti_addiction_privacy_check_box, null);
        ImageView image = box.findViewById(R.id.iv_check_box);
        box.performClick();
        assertTrue(box.isChecked());
        // The check image must have been created from the checked mipmap after one click.
        assertEquals(R.mipmap.anti_addiction_privacy_check_box_check, shadowOf(image.getDrawable()).getCreatedFromResId());
        box.setItemClickListener(new BaseMinWidthDialog.OnProtocolClickListener() {
            @Override
            public void onUserProtocolClick() {
                events.add("protocol");
            }

            @Override
            public void onPrivacyClick() {
                events.add("privacy");
            }
        });
        TextView text = box.findViewById(R.id.tv_content);
        // Fires every clickable span in the order getSpans returns them, which must be the
        // user-protocol link first and then the privacy link.
        for (ClickableSpan span : ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(text);
        }
        assertEquals(List.of("protocol", "privacy"), events);
    }

    @Test
    public void countdownTimerTicksAgainAfterResumeWithoutCountingThePause() {
        // A 3-second timer that ticks each second. Only onFinish records anything.
        CountdownTimer timer = new CountdownTimer(3000, 1000) {
            @Override
            public void onTick(long millis) {
            }

            @Override
            public void onFinish(long elapsedMillis) {
                events.add("finish");
            }
        };
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        timer.pause();
        // Five seconds pass while paused and must not count toward the 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        timer.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second before the pause and one after it make 2 seconds counted, so the timer has
        // not yet finished.
        assertEquals(List.of(), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The further time takes the counted total past 3 seconds, and finish fires once.
        assertEquals(List.of("finish"), events);
    }
}
