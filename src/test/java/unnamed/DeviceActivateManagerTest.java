/*
 * Drives device activation end to end against the stub server and checks each reply code: 200 with
 * a channel on success, -2 when privacy is refused, -1 without a network, and 500 after a single
 * retry when the host fails. It also checks that activation is sent at most once per day. Every
 * test starts from a new manager because the singleton is reset in setUp. Replies arrive on the
 * main looper, so the tests pump that looper while they wait.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import com.telmeno.core.deviceActivate.DeviceActivateBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivateManagerTest {
    private StubServer server;
    private DeviceActivateManager manager;
    private final List<DeviceActivateBean> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSdk.init();
        AdSdkManager.getConfig().setActivateEnabled(true);
        // Clears the static singleton by reflection so that state such as lastCheckTime or
        // checkedToday cannot carry over from an earlier test.
        setField("sInstance", null, null);
        manager = DeviceActivateManager.getInstance();
    }

    private void setField(String name, Object target, Object value) throws Exception {
        Field field = DeviceActivateManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Makes the privacy choice first, then the trigger, then the request, and pumps the main
     * looper for up to 20 seconds until the callback has added a bean. If nothing arrives in time,
     * remove(0) throws and the test fails.
     */
    private DeviceActivateBean activate(boolean agreed) throws Exception {
        manager.onPrivacyChoice(agreed);
        manager.postTrigger(1);
        manager.requestActivateWithCallback(3, results::add);
        long end = System.currentTimeMillis() + 20000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return results.remove(0);
    }

    /**
     * Counts the requests the stub server has recorded whose path is exactly the given one.
     * Queries are not part of the path, so they do not affect the match.
     */
    private long calls(String path) {
        return server.requests.stream().filter(r -> r.getString("path").equals(path)).count();
    }

    @Test
    public void agreedThenActivatedOnceADay() throws Exception {
        long before = calls("/api/device/activate");
        DeviceActivateBean bean = activate(true);
        assertEquals(200, bean.code);
        assertEquals("10086", bean.activityChannel);
        assertFalse(manager.isEffectiveNature());
        assertEquals("10086", AdSdkManager.getConfig().getActivityChannel());
        // A second attempt on the same day must not reach the server, so the count stays at before
        // + 1.
        manager.tryActivate();
        assertEquals(before + 1, calls("/api/device/activate"));

        // Moving the last check back a full day (86,400,000 ms) makes the next tryActivate count
        // as a new day, which sends a second request.
        setField("lastCheckTime", manager, System.currentTimeMillis() - 24 * 3600 * 1000L);
        manager.tryActivate();
        // the next day's answer is handled here, so it cannot mark a later test's manager checked
        Field checked = DeviceActivateManager.class.getDeclaredField("checkedToday");
        checked.setAccessible(true);
        long end = System.currentTimeMillis() + 20000;
        while (!(boolean) checked.get(manager) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(before + 2, calls("/api/device/activate"));
    }

    @Test
    public void refusedGivesMinus2() throws Exception {
        assertEquals(-2, activate(false).code);
    }

    @Test
    public void noNetworkGivesMinus1() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(-1, activate(true).code);
    }

    @Test
    public void failureRetriesOnceThen500() throws Exception {
        // Every call now goes under the "/down" prefix and gets no useful reply. The count of 2
        // shows one first try plus exactly one retry before the code becomes 500.
        AdSdkManager.getConfig().setServerHost(server.host() + "/down");
        assertEquals(500, activate(true).code);
        assertEquals(2, server.requests.stream().filter(r -> r.getString("path").startsWith("/down/api/device/activate")).count());
    }
}
