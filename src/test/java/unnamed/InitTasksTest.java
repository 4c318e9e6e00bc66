package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import example.InitJobs;

/** What init starts in the background: the OAID from the device-id service. */
@RunWith(RobolectricTestRunner.class)
public class InitTasksTest {
    @Test
    public void initReadsTheOaidFromTheDeviceIdService() throws Exception {
        InitJobs.deviceIdService(RuntimeEnvironment.getApplication(), "test-oaid");
        TestSdk.init();
        long end = System.currentTimeMillis() + 10000;
        while (AdSdkManager.getMdidInfo().getOaid() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("test-oaid", AdSdkManager.getMdidInfo().getOaid());
    }
}
