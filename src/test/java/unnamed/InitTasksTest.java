/*
 * Each test starts the SDK through TestSdk.init and then waits for background work. One checks the
 * value handed to the registered device-id service, one checks the request sent to the stub
 * server, and one shows that the check fails on a route the server does not have.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import example.InitJobs;
import stubserver.StubServer;

/** What init starts in the background: the OAID from the device-id service, the activator check. */
@RunWith(RobolectricTestRunner.class)
public class InitTasksTest {
    @Test
    public void initReadsTheOaidFromTheDeviceIdService() throws Exception {
        // The device-id service is registered before init so that init finds it when it starts
        // reading the OAID.
        InitJobs.deviceIdService(RuntimeEnvironment.getApplication(), "test-oaid");
        TestSdk.init();
        long end = System.currentTimeMillis() + 10000;
        // The OAID arrives from background work, so the test polls it for up to 10 seconds instead
        // of reading it once.
        while (AdSdkManager.getMdidInfo().getOaid() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("test-oaid", AdSdkManager.getMdidInfo().getOaid());
    }

    @Test
    public void initRunsTheActivatorCheckWithTheDeviceFields() throws Exception {
        StubServer server = TestSdk.init();
        // The activator check is a future. get waits at most 10 seconds and must yield true before
        // the recorded request is inspected.
        assertTrue(AdSdkManager.getActivatorCheck().get(10, TimeUnit.SECONDS));
        assertTrue(server.requests.stream().anyMatch(request -> "/api/device/activator".equals(request.getString("path"))
                && request.getString("query").contains("deviceId=example-device")));
    }

    @Test
    public void aRouteTheServerLacksFailsTheCheck() throws Exception {
        StubServer server = TestSdk.init();
        Application application = RuntimeEnvironment.getApplication();
        // Builds the task by hand with a host under "/nowhere", which the stub server does not
        // answer, so runCheck must return false.
        assertFalse(new ActivatorTask(new TaskContext(application, new JsonUtil(DeviceInfo.getBaseJson(application)),
                new InstallRecord(server.host() + "/nowhere"))).runCheck());
    }
}
