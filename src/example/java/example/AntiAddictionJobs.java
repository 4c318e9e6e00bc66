/*
 * Anti-addiction jobs: a login that prints the account response, a minor's countdown stepped
 * through on the main looper's virtual clock, and a time-limit dialog inspected and clicked. The
 * private login waits up to 5 seconds for the result and runs a hook inside the success callback.
 * The countdown uses that hook to set the remaining seconds. printDialog reads the latest
 * Robolectric dialog's message and button, and the time-limit job clicks that button to exercise
 * the listener.
 */
package example;

import static example.ExampleRun.await;
import static example.ExampleRun.out;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.net.decode.GameAccountLoginResponse;
import com.telmeno.core.verified.dialogs.TimeLimitInfoDialog;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import unnamed.AdDataCallback;
import unnamed.AntiAddictionManager;
import unnamed.StatePrefs;

/** The anti-addiction jobs: login ACCOUNT PASSWORD, countdown SECONDS, time-limit TYPE. */
final class AntiAddictionJobs {
    /** Logs in; on success runs then (before the minor's countdown takes its first look at the remaining time). */
    private static boolean login(ExampleActivity activity, String account, String password, Runnable then) throws Exception {
        boolean[] done = new boolean[1];
        AntiAddictionManager.getInstance().login(activity, account, password, null, new AdDataCallback<GameAccountLoginResponse>() {
            @Override
            public void onSuccess(GameAccountLoginResponse data) {
                print("login deviceId=" + data.getDeviceId() + " adult=" + data.getIsAdult()
                        + " maxHours=" + data.getJuvenilesPlayGameMaxHour() + " token=" + data.getToken());
                then.run();
                done[0] = true;
            }

            @Override
            public void onFail(String message) {
                print("error " + message);
                done[0] = true;
            }
        });
        // Returns false when neither callback arrives within 5 seconds; failures still count as
        // done.
        return await(() -> done[0], 5);
    }

    static void login(ExampleActivity activity, List<String> args) throws Exception {
        login(activity, args.get(0), args.get(1), () -> { });
    }

    /** Logs in as the sample data's minor, starts the countdown from SECONDS and runs it to zero. */
    static void countdown(ExampleActivity activity, List<String> args) throws Exception {
        int seconds = Integer.parseInt(args.get(0));
        // The login result is not checked here; if login fails, the remaining seconds are never
        // set and the loop prints whatever StatePrefs already holds.
        login(activity, "minor", "kid123", () -> StatePrefs.getInstance().setRemainingSeconds(seconds));
        // Advances in 10-second steps of virtual time, printing before each step, and stops early
        // once any dialog exists. For SECONDS=25 the passes are at 0, 10 and 20, which advances 30
        // seconds in total.
        for (int second = 0; second <= seconds && ShadowDialog.getLatestDialog() == null; second += 10) {
            out("remaining " + StatePrefs.getInstance().getRemainingSeconds());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        // One more virtual second lets a countdown that reached zero in the last step post its
        // dialog before the final reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        out("remaining " + StatePrefs.getInstance().getRemainingSeconds());
        printDialog();
    }

    static void timeLimit(ExampleActivity activity, List<String> args) throws Exception {
        // The listener only prints, so the output shows whether the button click below reaches
        // onConfirm.
        AntiAddictionAPI.getInstance().setAntiAddictionListener(() -> print("listener onConfirm"));
        TimeLimitInfoDialog.create(Integer.parseInt(args.get(0))).show(activity);
        ViewGroup dialog = printDialog();
        // Child 1 is the button that printDialog just printed.
        dialog.getChildAt(1).performClick();
    }

    /**
     * Treats a dialog that exists but is no longer showing the same as no dialog, and returns null
     * in both cases.
     */
    private static ViewGroup printDialog() throws Exception {
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            out("no dialog");
            return null;
        }
        // Assumes the dialog's content view holds one ViewGroup whose children are the message
        // TextView at 0 and the button TextView at 1; another layout makes these casts throw
        // ClassCastException.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        out("dialog shown: " + ((TextView) dialog.getChildAt(0)).getText());
        out("button: " + ((TextView) dialog.getChildAt(1)).getText());
        return dialog;
    }

    /**
     * Lets the login callbacks, which cannot throw checked exceptions, print through out.
     */
    private static void print(String line) {
        try {
            out(line);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
