/*
 * Drives app screens under Robolectric. launch and share trigger an activity start; opened builds
 * the started activity, reports its class and any web view url, and on the withdraw screen taps
 * the first option. install shows an ad, clicks it and installs a package on the shadow package
 * manager, measuring each stage by how many events the server lists after a simulated minute.
 */
package example;

import static example.ExampleRun.await;
import static example.ExampleRun.out;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.functions.withdraw.WithdrawActivity;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import unnamed.DeviceInfo;
import unnamed.LaunchHelper;
import unnamed.ShareHelper;

/** launch JSON: the screen and url a launch command opens; share PAGE: the same for a ShareHelper page; install PACKAGE: a clicked download ad's app, reported once installed. */
public final class WebJobs {
    static void launch(ExampleActivity activity, List<String> args) throws Exception {
        // Arguments are joined back with single spaces, rebuilding a JSON text that the command
        // line split.
        LaunchHelper.launch(activity, String.join(" ", args));
        opened(activity);
    }

    /** share PAGE: ShareHelper's sharePAGE, e.g. share Agreement. */
    static void share(ExampleActivity activity, List<String> args) throws Exception {
        // Invokes the public static share method named after the page, which takes a Context; an
        // unknown page throws NoSuchMethodException.
        ShareHelper.class.getMethod("share" + args.get(0), Context.class).invoke(null, activity);
        opened(activity);
    }

    private static void opened(ExampleActivity activity) throws Exception {
        // Takes the next activity start Robolectric recorded for the application; null means
        // nothing was started.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        if (intent == null) {
            out("nothing opened");
            return;
        }
        // setup runs the activity through create, start and resume, so its views exist before they
        // are read.
        Activity opened = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Only the content view's first child is checked for a web view.
        Object view = ((ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0);
        out("opened " + opened.getClass().getSimpleName() + (view instanceof WebView ? " url " + ((WebView) view).getUrl() : ""));
        if (opened instanceof WithdrawActivity) {
            withdrawScreen(opened);
        }
    }

    /** The withdraw screen's coins and options, then a tap on the first option: the answer it shows and the new balance. */
    private static void withdrawScreen(Activity screen) throws Exception {
        LinearLayout options = screen.findViewById(R.id.withdraw_options);
        TextView coins = screen.findViewById(R.id.withdraw_coins);
        TextView result = screen.findViewById(R.id.withdraw_result);
        // The await results are not checked, so printing goes on even if the screen never filled.
        await(() -> options.getChildCount() > 0 && coins.length() > 0, 10);
        out(coins.getText().toString());
        for (int i = 0; i < options.getChildCount(); i++) {
            out("option " + ((TextView) options.getChildAt(i)).getText());
        }
        String before = coins.getText().toString();
        out("tap " + ((TextView) options.getChildAt(0)).getText());
        options.getChildAt(0).performClick();
        await(() -> result.length() > 0, 10);
        out(result.getText().toString());
        // the balance is asked for again after the answer; unchanged after a refused withdraw
        await(() -> !before.contentEquals(coins.getText()), 3);
        out(coins.getText().toString());
    }

    /** install PACKAGE: shows the download ad of ks-download (its slot names com.example.game), clicks it, then installs PACKAGE. */
    static void install(ExampleActivity activity, List<String> args) throws Exception {
        String pkg = args.get(0);
        AdJobs.show(activity, List.of("ks-download"));
        // A baseline count taken after one simulated minute; each printed figure is the difference
        // from it, e.g. 4 before and 5 after the click prints 1.
        int before = eventsAfterAMinute();
        activity.container.getChildAt(0).performClick();
        // Every eventsAfterAMinute call advances the clock another minute, so the three figures
        // are taken a minute apart.
        out("clicked, events since the click: " + (eventsAfterAMinute() - before));
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(activity.getPackageManager()).installPackage(info);
        out("installed " + pkg + ", events since the click: " + (eventsAfterAMinute() - before));
        out("a minute later, events since the click: " + (eventsAfterAMinute() - before));
    }

    /** The events the server holds after a minute of the SDK's clock (the install check's period). */
    public static int eventsAfterAMinute() throws Exception {
        // Runs all main-looper work due within the next 61 emulated seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Idling moves only the emulated clock, so this real pause gives other threads time to
        // finish.
        Thread.sleep(1500);
        try (java.io.InputStream in = new URL(DeviceInfo.joinUrl(DeviceInfo.getServerHost(), "statistics", "list")).openStream()) {
            // Counts the reply's data array; a reply without one throws JSONException.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data").length();
        }
    }
}
