/*
 * Checks which URLs ShareHelper opens in CommonWebViewActivity, and how promotions are granted and
 * dismissed against the stub server. openedUrl consumes the next activity intent started on the
 * shadow application, so each call must follow exactly one share. promote turns the asynchronous
 * callback into a string "success error".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telmeno.core.adcore.web.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String openedUrl() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Each share must start CommonWebViewActivity, and the URL travels in its EXTRA_URL extra.
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(CommonWebViewActivity.EXTRA_URL);
    }

    @Test
    public void theAgreementOpensOnTheServerPageOrTheHostsOwn() throws Exception {
        TestSdk.init();
        ShareHelper.shareAgreement(app);
        // With no agreement URL configured, the page is the web host followed by the product id
        // and channel.
        assertEquals(DeviceInfo.getWebHost() + AdSdkManager.getConfig().getProductId() + AdSdkManager.getConfig().getChannel(), openedUrl());
        AdSdkManager.getConfig().setAgreementPageUrl("http://127.0.0.1/agreement");
        ShareHelper.shareAgreement(app);
        assertEquals("http://127.0.0.1/agreement", openedUrl());
    }

    private String promote(int type) throws Exception {
        String[] reply = new String[1];
        ShareHelper.requestPromote(app, type, (success, error) -> reply[0] = success + " " + error);
        // The loop sleeps so background work can progress, then idles the paused main looper so
        // queued callbacks run. It gives up after 500 rounds, about ten seconds, and then returns
        // null.
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }

    @Test
    public void aPromotionOnOfferIsGrantedUntilDismissed() throws Exception {
        TestSdk.init();
        assertEquals("true null", promote(1));
        ShareHelper.dismissPromote(app, 1);
        // The dismissal is not awaited, so this pause gives it time to land before the next
        // request.
        Thread.sleep(500);
        assertEquals("false no promotion of type 1", promote(1));
    }
}
