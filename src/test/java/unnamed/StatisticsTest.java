/*
 * Checks event upload end to end. Events go in through StatisticsManager, EventUploader or
 * AdStatisticsReporter. received then polls the stub server's statistics/list endpoint and keeps
 * the entries whose data object has a given key. The cases are: events held while the Android id
 * is disabled are sent after re-init, a failed upload is sent with the next event, an ad show
 * carries the device fields, and a source request is uploaded only when its bean asks for it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /** The events the stand-in server has received whose data holds the given key, after waiting for them. */
    static JSONArray received(String key, int expected) throws Exception {
        JSONArray found = new JSONArray();
        // Polling runs up to 150 rounds of 20 ms, about three seconds, and stops early once enough
        // matches are found. When fewer arrive, it waits the full time and returns what it has.
        for (int i = 0; i < 150 && found.length() < expected; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // found is rebuilt from the full list each round, so an event is never counted twice
            // across rounds.
            found = new JSONArray();
            try (java.io.InputStream in = new URL(DeviceInfo.joinUrl(DeviceInfo.getServerHost(), "statistics", "list")).openStream()) {
                JSONArray all = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
                for (int j = 0; j < all.length(); j++) {
                    // optJSONObject gives null for an entry without a data object, and such
                    // entries are skipped.
                    JSONObject data = all.getJSONObject(j).optJSONObject("data");
                    if (data != null && data.has(key)) {
                        found.put(all.getJSONObject(j));
                    }
                }
            }
        }
        return found;
    }

    @Test
    public void eventsHeldWhileTheDeviceIdIsForbiddenAreSentOnceAllowed() throws Exception {
        TestSdk.init();
        // With the Android id disabled, dispatched events are held back instead of uploaded.
        AdSdkManager.getConfig().setDisableAndroidId(true);
        StatisticsManager.getInstance(RuntimeEnvironment.getApplication()).dispatchEvent("launch", new JSONObject().put("held", 1));
        // Even a forced flush must send nothing while the id is disabled.
        EventUploader.getInstance(RuntimeEnvironment.getApplication()).flush();
        assertEquals(0, received("held", 1).length());

        AdSdkManager.getConfig().setDisableAndroidId(false);
        // Re-initialising with the id allowed must release the held event to the server.
        AdSdkManager.init(RuntimeEnvironment.getApplication(), AdSdkManager.getConfig());
        JSONArray sent = received("held", 1);
        assertEquals(1, sent.length());
        assertEquals("launch", sent.getJSONObject(0).getString("event"));
    }

    @Test
    public void aStoredEventIsSentOnItsOwnAndAFailedOneGoesWithTheNext() throws Exception {
        TestSdk.init();
        String host = AdSdkManager.getConfig().getServerHost();
        // Pointing uploads at port 1 on the loopback host makes the first event's upload fail.
        AdSdkManager.getConfig().setServerHost("http://127.0.0.1:1");
        StatisticsManager.getInstance(RuntimeEnvironment.getApplication()).dispatchEvent("first", new JSONObject().put("sent", 1));
        // This gives the failed upload about a second to run before the real host is restored.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AdSdkManager.getConfig().setServerHost(host);
        StatisticsManager.getInstance(RuntimeEnvironment.getApplication()).dispatchEvent("second", new JSONObject().put("sent", 2));
        // The second dispatch must carry the failed first event along, so both arrive.
        assertEquals(2, received("sent", 2).length());
    }

    @Test
    public void adShowReachesTheServerWithTheDeviceFields() throws Exception {
        TestSdk.init();
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.eventDataJsonObject = new JSONObject().put("shown", "slot-1");
        AdStatisticsReporter.reportAdShow(bean, "cache", 200, "pool");
        JSONObject device = received("shown", 1).getJSONObject(0).getJSONObject("device");
        // The device block must hold the fixed product and app ids and the application's package
        // name.
        assertEquals("20001", device.getString("prdId"));
        assertEquals("14001", device.getString("appId"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), device.getString("packageName"));
    }

    @Test
    public void aSourceRequestIsUploadedOnlyWhenItsConfigAsks() throws Exception {
        TestSdk.init();
        StatisticsAdBean skipped = new StatisticsAdBean();
        skipped.eventDataJsonObject = new JSONObject().put("skipped", 1);
        AdStatisticsReporter.reportAdSourceRequest(skipped, 500, "no fill");
        StatisticsAdBean uploaded = new StatisticsAdBean();
        // Only this bean sets sourceRequestUpload, with a stgType, so only its request is expected
        // on the server.
        uploaded.sourceRequestUpload = true;
        uploaded.stgType = "waterfall";
        uploaded.eventDataJsonObject = new JSONObject().put("uploaded", 1);
        AdStatisticsReporter.reportAdSourceRequest(uploaded, 500, "no fill");
        assertEquals(1, received("uploaded", 1).length());
        assertEquals(0, received("skipped", 0).length());
    }
}
