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
import java.util.function.BooleanSupplier;

/** The loading chain's choices and the position config's fallback, against the stand-in server's sample data. */
@RunWith(RobolectricTestRunner.class)
public class AdChainTest {
    private final String[] result = new String[1];

    @Before
    public void setUp() throws Exception {
        TestSdk.init();
        await(() -> AdConfigCache.loadGlobalConfig() != null);
    }

    private AdLoader loadWinner(String position) throws Exception {
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest(position), null, new SimpleAdListener() {
            @Override public void onAdLoaded() { result[0] = "loaded"; }
            @Override public void onAdFailed(String msg) { result[0] = "failed " + msg; }
        });
        worker.load();
        await(() -> result[0] != null);
        assertEquals("loaded", result[0]);
        return worker.getChain().getShowingLoader();
    }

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
        assertEquals("BAIDU", winner.getSource().getSourceType());
        assertEquals(25.0, winner.getEcpm(), 0);
    }

    @Test
    public void aLayerThatTimesOutHandsOnToTheNext() throws Exception {
        assertEquals("GDT", loadWinner("slow-then-gdt").getSource().getSourceType());
    }

    @Test
    public void theStoredConfigServesWhenTheServerFails() throws Exception {
        PositionConfigBean[] beans = new PositionConfigBean[2];
        AdPositionConfigRepo repo = AdPositionConfigRepo.getInstance(RuntimeEnvironment.getApplication());
        repo.requestPositionConfig(null, "gdt-reward", callback(beans, 0));
        await(() -> beans[0] != null);
        AdSdkManager.getConfig().setServerHost("http://127.0.0.1:1");
        repo.requestPositionConfig(null, "gdt-reward", callback(beans, 1));
        await(() -> beans[1] != null);
        assertTrue(beans[1].isLocalCacheConfig());
        assertEquals("gdt-reward", beans[1].getAdConfig().get(0).getAdId());
    }

    private static PositionConfigCallback callback(PositionConfigBean[] beans, int index) {
        return new PositionConfigCallback() {
            @Override public void onSuccess(PositionConfigBean bean) { beans[index] = bean; }
            @Override public void onFail(int code, String message) { }
        };
    }
}
