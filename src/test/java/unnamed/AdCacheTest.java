/*
 * Drives ad placements through AdWorker against the stub server and checks what the cache and pool
 * layers decide. These cover which cached loader is shown, a preloaded ad being picked over a
 * fresh fill, auto-push keeping to the stored config, comparator symmetry at equal eCPM, the
 * show-interval block and the daily ARPU total. Most tests run through loadAndShow: it builds a
 * worker on the activity's container, pumps the main looper until loaded, shows, then waits for a
 * named event. Events are recorded as strings, with failures carrying their error code. The
 * beanData field lets a test attach event data to the statistics sent on show.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import example.ExampleActivity;

/** Cache reuse and expiry, a preloaded ad shown in the showing placement, the show interval, the ARPU totals (stubs/server/data.json's cache and limit placements). */
@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {
    /**
     * The activity is created fresh in setUp, and its container receives banner and feed views.
     */
    private ExampleActivity activity;
    /**
     * Callback trace of the current loadAndShow call. It is cleared at the start of each call, so
     * assertions only see one load and show.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The JSON attached to the showing loader's statistics bean before show. It stays null unless
     * a test sets it.
     */
    private org.json.JSONObject beanData;
    private stubserver.StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSdk.init();
        activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // Polls for up to 100 rounds of about 20 ms until type 7's global config reports a
        // cacheExpireTime of 0. It stops early but asserts nothing, so a slow config only shortens
        // the wait.
        for (int i = 0; i < 100 && AdConfig.getInstance().getGlobalConfig(7).cacheExpireTime != 0; i++) idle(20);
    }

    /**
     * Runs all queued main-looper work, then sleeps in real time so that network threads can
     * answer before the next round.
     */
    private void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
    }

    /**
     * Loads a position, waits, shows it and returns the loader that was chosen to show. lastEvent
     * names the entry that ends the wait, such as "shown" or "failed -500".
     */
    private AdLoader loadAndShow(String position, String lastEvent) throws Exception {
        events.clear();
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(activity.container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, new SimpleAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdShowed() { events.add("shown"); }
            @Override public void onAdShowFailed(ErrorInfo error) { events.add("failed " + error.getCode()); }
        });
        worker.load();
        // A fixed 50 rounds, with no early exit, lets every layer of the chain settle before
        // "loaded" is asserted.
        for (int i = 0; i < 50; i++) idle(20);
        assertTrue(events.contains("loaded"));
        // Must run before show so that the statistics reported for this show carry beanData.
        worker.getChain().getShowingLoader().getStatisticsAdBean().eventDataJsonObject = beanData;
        worker.show(activity);
        // Waits up to 250 rounds for lastEvent. The assertion message prints the whole trace when
        // it is missing.
        for (int i = 0; i < 250 && !events.contains(lastEvent); i++) idle(20);
        assertTrue(events + " has " + lastEvent, events.contains(lastEvent));
        return worker.getChain().getShowingLoader();
    }

    @Test
    public void cachedHigherEcpmIsShownAndExpiredOneSkipped() throws Exception {
        // Both placements show a cached BAIDU slot. cache-feed must pick the higher-priced
        // bd-cache-high, while cache-expired must fall back to bd-cache-low because its better
        // entry has aged out.
        assertEquals("bd-cache-high", loadAndShow("cache-feed", "shown").getPositionId());
        assertEquals("bd-cache-low", loadAndShow("cache-expired", "shown").getPositionId());
    }

    @Test
    public void preloadedAdBeatingTheFreshOneShowsInTheHostsContainer() throws Exception {
        // Waits until the default key builder's pool holds a loader for preload-c, so the show
        // below can compete with it.
        for (int i = 0; i < 250 && !CachePool.getDefaultKeyBuilder().hasLoader("preload-c"); i++) idle(20);
        com.alibaba.fastjson.JSONObject position = server.data.getJSONObject("positions").getJSONObject("preload-c");
        // the server now fills the placement from a cheaper, lower-priority slot than its preloaded ad's
        Object preloaded = position.put("adConfig", com.alibaba.fastjson.JSON.parseArray(
                "[{\"adPlatform\": \"BAIDU\", \"adId\": \"bd-cache-low\", \"adType\": 1, \"priorityS\": 2, \"thirdEcpm\": 5}]"));
        try {
            // The preloaded slot must win over the fresh bd-cache-low fill, and its view must be
            // the single child added to the host's container.
            assertEquals("bd-preload-c", loadAndShow("preload-c", "shown").getPositionId());
            assertEquals(1, activity.container.getChildCount());
        } finally {
            position.put("adConfig", preloaded);
        }
    }

    @Test
    public void autoPushKeepsToThePlacementsStoredConfig() throws Exception {
        // The params argument is null, so this worker only loads and is never shown.
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("baidu-feed"), null, new SimpleAdListener());
        worker.load();
        for (int i = 0; i < 50; i++) idle(20);
        // Counts the fill requests made so far to slot bd-feed. String.valueOf turns a missing
        // query into "null" rather than throwing.
        long fills = server.requests.stream().filter(r -> String.valueOf(r.getString("query")).endsWith("slot=bd-feed")).count();
        // the stored config of baidu-feed does not let an empty cache be pushed to
        AdPreloader.getInstance().preloadFromRequest(worker.getChain());
        for (int i = 0; i < 50; i++) idle(20);
        // An unchanged count proves that preloadFromRequest sent no new fill for this placement.
        assertEquals(fills, server.requests.stream().filter(r -> String.valueOf(r.getString("query")).endsWith("slot=bd-feed")).count());
    }

    /**
     * Builds an AdLoader whose load and show do nothing and whose only set state is the eCPM
     * price, so that comparisons depend on price and flags alone.
     */
    private AdLoader priced(double ecpm) {
        AdLoader loader = new AdLoader(activity, null, null, null, null, "s") {
            @Override protected void loadAfterInit() { }
            @Override protected void doShow(android.app.Activity activity) { }
        };
        loader.setCurADSourceEcpmPrice(ecpm);
        return loader;
    }

    @Test
    public void loadersOfEqualEcpmOrderOneWay() {
        AdLoader a = priced(10), b = priced(10);
        CachedLoader cachedA = CachedLoader.create(a), cachedB = CachedLoader.create(b);
        // With equal prices of 10, compareTo must be antisymmetric: a against b is the negation of
        // b against a. The check repeats after both loaders join the high-eCPM pool.
        assertEquals(-cachedA.compareTo(cachedB), cachedB.compareTo(cachedA));
        a.setHighEcpmPoolCache(true);
        b.setHighEcpmPoolCache(true);
        assertEquals(-cachedA.compareTo(cachedB), cachedB.compareTo(cachedA));
        // A TreeSet drops any element that compares as 0 to one it already holds.
        TreeSet<LoaderEcpmOrder> orders = new TreeSet<>(List.of(new LoaderEcpmOrder(a), new LoaderEcpmOrder(b)));
        // A non-null successor of the first element shows that both equal-priced orders were kept.
        assertTrue(orders.higher(orders.first()) != null);
    }

    @Test
    public void secondShowInsideTheIntervalIsBlockedAndReported() throws Exception {
        loadAndShow("limit-feed", "shown");
        // Moves the looper clock on by one second, which stays inside limit-feed's show interval.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Marks the second show's statistics so that the blocked report can be found by its field.
        beanData = new org.json.JSONObject().put("blocked", 1);
        loadAndShow("limit-feed", "failed -500");
        // events was cleared by the second loadAndShow, so the exact list proves the ad loaded but
        // never showed.
        assertEquals(List.of("loaded", "failed -500"), events);
        // Exactly one statistics record carries blocked=1.
        assertEquals(1, StatisticsTest.received("blocked", 1).length());
    }

    @Test
    public void arpuTotalsAndTheDayChange() throws Exception {
        // A loader that does nothing but carry an eCPM of 12.34 for the accumulator to add.
        AdLoader loader = new AdLoader(activity, null, null, null, null, "s") {
            @Override protected void loadAfterInit() { }
            @Override protected void doShow(android.app.Activity activity) { }
        };
        loader.setCurADSourceEcpmPrice(12.34);
        EcpmAccumulator accumulator = EcpmAccumulator.getInstance();
        List<String> arpus = new ArrayList<>();
        BigDecimal before = accumulator.getArpu();
        accumulator.loadAd(loader, arpus::add);
        // The callback reports the new total. Subtracting the earlier total leaves 1.234 for an
        // eCPM of 12.34.
        assertEquals(new BigDecimal("1.234"), new BigDecimal(arpus.get(0)).subtract(before));

        Field lastDate = EcpmAccumulator.class.getDeclaredField("lastDate");
        lastDate.setAccessible(true);
        // Moves the in-memory last date back so that the next loadAd sees a new day.
        lastDate.set(accumulator, "yesterday");
        Field store = EcpmAccumulator.class.getDeclaredField("store");
        store.setAccessible(true);
        ((MMKV) store.get(accumulator)).putString(CipherUtil.decrypt("") + Date.class.getName(), "yesterday");
        accumulator.loadAd(loader, arpus::add);
        // The load that crosses the day change reports nothing through the callback.
        assertEquals(1, arpus.size());
        // The total restarted from zero and now holds only that load's 1.234.
        assertEquals(new BigDecimal("1.234"), accumulator.getArpu());
        accumulator.loadAd(loader, arpus::add);
        // The next load on the same day is reported again, at 1.234 + 1.234 = 2.468.
        assertEquals("2.468", arpus.get(1));
    }
}
