/*
 * Starts the SDK, launches a command payload and checks which screen is started. The screens are
 * then built with Robolectric and driven while the main looper is pumped. The web screen must load
 * the given URL, style 1 must pick the other web screen, and the withdraw screen must list options
 * whose click spends 100 coins.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.support.functions.withdraw.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every launch runs init again and then returns the intent that was started next. The result
     * is null if nothing was started.
     */
    private Intent launch(String json) throws Exception {
        TestSdk.init();
        LaunchHelper.launch(app, json);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void webCommandOpensTheWebScreenOnItsUrl() throws Exception {
        Intent intent = launch(LaunchHelper.buildPayload("web", "{\"url\":\"http://127.0.0.1/page\"}"));
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        ViewGroup x5 = activity.findViewById(android.R.id.content);
        // The WebView is two levels down: the first child of the content view, then that child's
        // first child.
        WebView webView = (WebView) ((ViewGroup) x5.getChildAt(0)).getChildAt(0);
        assertEquals("http://127.0.0.1/page", shadowOf(webView).getLastLoadedUrl());
        assertEquals(CommonWebViewStyle1Activity.class.getName(), launch(LaunchHelper.buildPayload("web",
                "{\"style\":1,\"url\":\"http://127.0.0.1/page\"}")).getComponent().getClassName());
    }

    @Test
    public void withdrawCommandOpensTheWithdrawScreenWhoseOptionWithdraws() throws Exception {
        Intent intent = launch("{\"action\":\"withdraw\"}");
        assertEquals(WithdrawActivity.class.getName(), intent.getComponent().getClassName());
        double[] balance = {-1};
        // Adds 100 coins first so that the withdraw screen has a balance to show. The callback
        // stores the new total in balance[0].
        CoinServiceImpl.getInstance().requestCoinOperate("add", 1, 100d, info -> balance[0] = info.userCoin, null);
        waitFor(() -> balance[0] >= 100);
        WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        LinearLayout options = screen.findViewById(R.id.withdraw_options);
        TextView coins = screen.findViewById(R.id.withdraw_coins);
        waitFor(() -> options.getChildCount() == 2 && coins.getText().toString().equals("Coins: " + balance[0]));
        assertEquals("100 coins for 0.1 yuan", ((TextView) options.getChildAt(0)).getText().toString());
        options.getChildAt(0).performClick();
        // Clicking the first option takes the same 100 coins off the shown total.
        waitFor(() -> coins.getText().toString().equals("Coins: " + (balance[0] - 100)));
        assertEquals("Result: 0 ", ((TextView) screen.findViewById(R.id.withdraw_result)).getText().toString());
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about 10 seconds, and idles the main looper on each
     * pass so posted UI work runs. It fails only if the condition is still false at the end.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
