package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import example.ExampleActivity;
import stubserver.StubServer;

/** Baidu and GDT placements through the chain against the stand-in server's slot table (stubs/server/data.json). */
@RunWith(RobolectricTestRunner.class)
public class BaiduGdtAdTest {
    private StubServer server;
    private ExampleActivity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSdk.init();
        server.requests.clear();
        activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
    }

    private AdWorker loadAndShow(String position, String lastEvent) throws Exception {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(activity.container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, new SimpleAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("shown"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onStimulateSuccess() { events.add("reward"); }
        });
        worker.load();
        await("loaded");
        worker.show(activity);
        await(lastEvent);
        return worker;
    }

    private void await(String event) throws InterruptedException {
        for (int i = 0; i < 250 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(events + " has " + event, events.contains(event));
    }

    private List<String> notices(String slot) throws InterruptedException {
        Thread.sleep(300);
        List<String> found = new ArrayList<>();
        for (JSONObject request : server.requests) {
            String query = String.valueOf(request.getString("query"));
            if (request.getString("path").equals("/stub/ad/notice") && query.contains("slot=" + slot + "&")) {
                found.add(query.replaceAll(".*event=(\\w+).*", "$1"));
            }
        }
        return found;
    }

    @Test
    public void baiduNativeFeedShowsInTheContainer() throws Exception {
        loadAndShow("baidu-feed", "shown");
        assertEquals(1, activity.container.getChildCount());
    }

    @Test
    public void gdtRewardedVideoVerifiesTheReward() throws Exception {
        loadAndShow("gdt-reward", "closed");
        assertTrue(events.toString(), events.indexOf("shown") < events.indexOf("reward"));
    }

    @Test
    public void noFillMovesToTheNextItem() throws Exception {
        AdWorker worker = loadAndShow("nofill-then-gdt", "closed");
        assertEquals("GDT", worker.getChain().getShowingLoader().getSource().getSourceType());
    }

    @Test
    public void theHigherBidWinsAndEachNetworkHearsItsNotice() throws Exception {
        loadAndShow("bid-baidu-gdt", "closed");
        assertEquals(List.of("win"), notices("gdt-reward"));
        assertEquals(List.of("loss"), notices("bd-reward"));
    }

    @Test
    public void gdtBidsOnTheServerWhenTheGlobalConfigSaysSo() throws Exception {
        server.data.getJSONObject("globalConfig").put("bidMode", 1);
        try {
            AdPositionConfigRepo.getInstance(activity).requestGlobalConfig(() -> { });
            for (int i = 0; i < 100 && AdConfig.getInstance().getBidMode() != 1; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            theHigherBidWinsAndEachNetworkHearsItsNotice();
            assertTrue(server.requests.stream().anyMatch(request -> request.getString("path").equals("/api/ad/s2s-bid")));
        } finally {
            server.data.getJSONObject("globalConfig").put("bidMode", 0);
        }
    }
}
