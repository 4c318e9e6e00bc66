package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InstallTrackTest {
    /** Events the server received about the package, after a minute of the SDK's clock and a moment of real time. */
    private static int reportsAfterAMinute(String pkg) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Thread.sleep(1000);
        EventUploader.getInstance(RuntimeEnvironment.getApplication()).flush();
        Thread.sleep(500);
        int n = 0;
        try (java.io.InputStream in = new URL(DeviceInfo.joinUrl(DeviceInfo.getServerHost(), "statistics", "list")).openStream()) {
            JSONArray all = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
            for (int i = 0; i < all.length(); i++) {
                JSONObject data = all.getJSONObject(i).optJSONObject("data");
                n += data != null && pkg.equals(data.optString("package")) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void aClickedAppIsReportedOnceWhenInstalled() throws Exception {
        TestSdk.init();
        AdSdkManager.getConfig().setInstallTrackEnabled(true);
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdAppPackageName("com.example.game");
        bean.eventDataJsonObject = new JSONObject().put("package", "com.example.game");
        AdStatisticsReporter.reportAdClick(bean);
        assertEquals(1, reportsAfterAMinute("com.example.game"));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        assertEquals(2, reportsAfterAMinute("com.example.game"));
        assertEquals(2, reportsAfterAMinute("com.example.game"));
    }
}
