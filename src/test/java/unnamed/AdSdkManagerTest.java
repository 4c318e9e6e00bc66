/*
 * Checks that TestSdk.init brings the SDK up: the manager reports itself initialised, the scene-ad
 * service answers with product id 20001, and a user service is registered. A plain URL request to
 * the joined host's /health path must then appear among the stub server's recorded requests, which
 * shows that DeviceInfo's host points at that server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest {
    @Test
    public void initStartsTheServicesAndPointsRequestsAtTheServer() throws Exception {
        StubServer server = TestSdk.init();
        assertTrue(AdSdkManager.isInitialized());
        assertEquals("20001", ServiceLocator.getService(IModuleSceneAdService.class).getPrdId());
        assertNotNull(ServiceLocator.getService(IUserService.class));
        // Only requests logged after this point count, so earlier traffic from init cannot satisfy
        // the check.
        int before = server.requests.size();
        new URL(DeviceInfo.joinUrl(DeviceInfo.getHost(), "", "/health")).openStream().close();
        assertTrue(server.requests.stream().skip(before).anyMatch(r -> "/health".equals(r.getString("path"))));
    }
}
