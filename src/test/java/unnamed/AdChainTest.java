/*
 * Checks how the loading chain picks a winner and how the position config falls back, using the
 * stub server's sample data. loadWinner runs one AdWorker on the application context, records its
 * first loaded or failed callback in a one-slot array, and returns the loader that the chain would
 * show. await drives both the main looper's fake clock and real time, so that timeouts scheduled
 * on the looper and replies from network threads can both happen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The loading chain's choices and the position config's fallback, against the stand-in server's sample data. */
@RunWith(RobolectricTestRunner.class)
public class AdChainTest {
    /**
     * A one-slot array, because the anonymous listener can only write to an effectively final
     * reference.
     */
    private final String[] result = new String[1];
    private stubserver.StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSdk.init();
        // Tests start only once a global config has been loaded and cached.
        await(() -> AdConfigCache.loadGlobalConfig() != null);
    }

    private AdLoader loadWinner(String position) throws Exception {
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest(position), null, new SimpleAdListener() {
            @Override public void onAdLoaded() { result[0] = "loaded"; }
            @Override public void onAdFailed(String msg) { result[0] = "failed " + msg; }
        });
        worker.load();
        await(() -> result[0] != null);
        // A failure message is kept in result[0], so a failed load shows its reason in the
        // assertion.
        assertEquals("loaded", result[0]);
        return worker.getChain().getShowingLoader();
    }

    /**
     * Each round advances the looper clock by 20 ms and sleeps 20 ms. Up to 300 rounds give about
     * 6 seconds of looper time before the final assert.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aWaterfallItemWithAHigherEcpmBeatsTheBid() throws Exception {
        AdLoader winner = loadWinner("bid-vs-waterfall");
        // The waterfall item priced at 25 must beat the bid, and the winner keeps that price as
        // its eCPM.
        assertEquals("BAIDU", winner.getSource().getSourceType());
        assertEquals(25.0, winner.getEcpm(), 0);
    }

    @Test
    public void aLayerThatTimesOutHandsOnToTheNext() throws Exception {
        // The first layer of slow-then-gdt does not answer before its timeout, so the chain goes
        // on to the GDT layer and loads from it.
        assertEquals("GDT", loadWinner("slow-then-gdt").getSource().getSourceType());
    }

    @Test
    public void aLateLoaderTakenAtTheLastLayersTimeoutIsLoadedOnce() throws Exception {
        // placement type 7 caches nothing; the first layer answers after its wait, the last layer not before its own
        server.data.getJSONObject("adSlots").putAll(com.alibaba.fastjson.JSON.parseObject(
                "{\"bd-late\": {\"price\": 500, \"delay\": 7500}, \"bd-later\": {\"price\": 500, \"delay\": 60000}}"));
        // The two items have priorities 1 and 2, so they sit in separate layers.
        server.data.getJSONObject("positions").put("late-waterfall", com.alibaba.fastjson.JSON.parseObject("{\"adPositionType\": 7, \"adConfig\": ["
                + "{\"adPlatform\": \"BAIDU\", \"adId\": \"bd-late\", \"adType\": 5, \"priorityS\": 1},"
                + "{\"adPlatform\": \"BAIDU\", \"adId\": \"bd-later\", \"adType\": 5, \"priorityS\": 2}]}"));
        List<String> events = new ArrayList<>();
        new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("late-waterfall"), null, new SimpleAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
        }).load();
        // 150 steps of 100 ms advance the looper by 15 seconds, which covers bd-late's reply but
        // not bd-later's.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // The late loader taken up at the last layer's timeout must report loaded once, with no
        // failure and no second load.
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void aConfigWithoutPayloadGivesNoLinks() {
        // A config map without the payload key yields a null deep link rather than an error.
        assertEquals(null, new ParsedConfig(Map.of("other", "value"), true).getDeepLink());
    }

    @Test
    public void theStoredConfigServesWhenTheServerFails() throws Exception {
        PositionConfigBean[] beans = new PositionConfigBean[2];
        AdPositionConfigRepo repo = AdPositionConfigRepo.getInstance(RuntimeEnvironment.getApplication());
        // The first request reaches the server, which gives the repository a config to store.
        repo.requestPositionConfig(null, "gdt-reward", callback(beans, 0));
        await(() -> beans[0] != null);
        // Port 1 on localhost normally refuses connections, so the next request fails at the
        // network.
        AdSdkManager.getConfig().setServerHost("http://127.0.0.1:1");
        repo.requestPositionConfig(null, "gdt-reward", callback(beans, 1));
        await(() -> beans[1] != null);
        // The second answer must come from the stored copy, flagged as local, and still list
        // gdt-reward's slot.
        assertTrue(beans[1].isLocalCacheConfig());
        assertEquals("gdt-reward", beans[1].getAdConfig().get(0).getAdId());
    }

    /**
     * Writes a successful bean into its slot. onFail leaves the slot null, so a failure surfaces
     * as a timeout in await.
     */
    private static PositionConfigCallback callback(PositionConfigBean[] beans, int index) {
        return new PositionConfigCallback() {
            @Override public void onSuccess(PositionConfigBean bean) { beans[index] = bean; }
            @Override public void onFail(int code, String message) { }
        };
    }
}
