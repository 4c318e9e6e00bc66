package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mediamain.android.view.widget.FoxPlayerView;

import com.alibaba.fastjson.JSONObject;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import example.ExampleActivity;
import stubserver.StubServer;

/** Kuaishou, CSJ, TuiA/Fox and Meishu placements through the chain against the stand-in server's slot table. */
@RunWith(RobolectricTestRunner.class)
public class OtherNetworksAdTest {
    protected StubServer server;
    protected ActivityController<ExampleActivity> controller;
    protected ExampleActivity activity;
    protected final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSdk.init();
        controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        activity = controller.get();
    }

    protected AdWorker loadAndShow(String position, String lastEvent) throws Exception {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(activity.container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, new SimpleAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdShowed() { events.add("shown"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        worker.load();
        await("loaded");
        worker.show(activity);
        await(lastEvent);
        return worker;
    }

    protected void await(String event) throws InterruptedException {
        for (int i = 0; i < 250 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(events + " has " + event, events.contains(event));
    }

    protected List<String> requests(String path, String slot) throws InterruptedException {
        Thread.sleep(300);
        List<String> found = new ArrayList<>();
        for (JSONObject request : server.requests) {
            String query = String.valueOf(request.getString("query"));
            if (request.getString("path").equals(path) && (slot == null || query.contains("slot=" + slot + "&"))) {
                found.add(query.replaceAll(".*event=(\\w+).*", "$1"));
            }
        }
        return found;
    }

    @Test
    public void kuaishouDrawVideoShowsInTheContainer() throws Exception {
        loadAndShow("ks-draw", "shown");
        assertEquals(1, activity.container.getChildCount());
    }

    @Test
    public void csjExpressInterstitialShowsAndCloses() throws Exception {
        loadAndShow("csj-express", "closed");
    }

    @Test
    public void tuiaSplashShowsInTheHostsContainer() throws Exception {
        loadAndShow("tuia-splash", "closed");
        assertTrue(events.contains("shown"));
        assertEquals(1, activity.container.getChildCount());
    }

    @Test
    public void tuiaCustomVideoPausesAndResumesWithTheActivity() throws Exception {
        AdWorker worker = loadAndShow("tuia-custom", "shown");
        FoxPlayerView player = (FoxPlayerView) worker.getChain().getShowingLoader().nativeAdData.getAdView();
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());
    }

    @Test
    public void meishuSplashShowsAndCloses() throws Exception {
        loadAndShow("meishu-splash", "closed");
        assertTrue(events.indexOf("shown") < events.indexOf("closed"));
    }
}
