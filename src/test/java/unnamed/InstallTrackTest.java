package unnamed;

import static example.WebJobs.reportsAfterAMinute;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallTrackTest {
    @Test
    public void aClickedAppIsReportedOnceWhenInstalled() throws Exception {
        TestSdk.init();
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
