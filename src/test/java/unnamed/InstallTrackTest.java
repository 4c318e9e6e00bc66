/*
 * Clicks a shown download ad and then installs a package, expecting exactly one event for the
 * click and one for the install.
 */
package unnamed;

import static example.WebJobs.eventsAfterAMinute;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Test;

public class InstallTrackTest extends AdPlacementTestBase {
    @Test
    public void aClickedDownloadAdsAppIsReportedOnceWhenInstalled() throws Exception {
        loadAndShow("ks-download", "shown");
        int before = eventsAfterAMinute();
        activity.container.getChildAt(0).performClick();
        assertEquals(1, eventsAfterAMinute() - before);

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        shadowOf(activity.getPackageManager()).installPackage(info);
        assertEquals(2, eventsAfterAMinute() - before);
        // The repeated count must still be 2, which shows the install is reported only once.
        assertEquals(2, eventsAfterAMinute() - before);
    }
}
