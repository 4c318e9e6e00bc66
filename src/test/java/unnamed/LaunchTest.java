package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.support.functions.withdraw.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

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
        WebView webView = (WebView) ((ViewGroup) x5.getChildAt(0)).getChildAt(0);
        assertEquals("http://127.0.0.1/page", shadowOf(webView).getLastLoadedUrl());
        assertEquals(CommonWebViewStyle1Activity.class.getName(), launch(LaunchHelper.buildPayload("web",
                "{\"style\":1,\"url\":\"http://127.0.0.1/page\"}")).getComponent().getClassName());
    }

    @Test
    public void withdrawCommandOpensTheWithdrawScreen() throws Exception {
        assertEquals(WithdrawActivity.class.getName(), launch("{\"action\":\"withdraw\"}").getComponent().getClassName());
    }
}
