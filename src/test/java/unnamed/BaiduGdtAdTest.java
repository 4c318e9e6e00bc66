/*
 * Runs placements through the chain using the shared load-and-show base and the stub server's slot
 * table. These cover a feed view added to the host's container, a rewarded video reporting its
 * reward after showing, a no-fill moving on to the next item, and the higher of two bids winning.
 * In that bid, each slot receives its own win or loss notice. The last test turns on server-side
 * bidding in the global config, reruns the bid test, and restores the setting afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.adcore.core.AdWorker;

import org.junit.Test;

import java.util.List;

/** Baidu and GDT placements through the chain against the stand-in server's slot table (stubs/server/data.json). */
public class BaiduGdtAdTest extends AdPlacementTestBase {
    @Test
    public void baiduNativeFeedShowsInTheContainer() throws Exception {
        loadAndShow("baidu-feed", "shown");
        assertEquals(1, activity.container.getChildCount());
    }

    @Test
    public void gdtRewardedVideoVerifiesTheReward() throws Exception {
        loadAndShow("gdt-reward", "closed");
        // indexOf gives -1 for a missing event, so the message prints the whole trace when the
        // order is wrong.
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
        // The GDT slot won the bid and must receive exactly one win notice, while the BAIDU slot
        // receives exactly one loss.
        assertEquals(List.of("win"), requests("/stub/ad/notice", "gdt-reward"));
        assertEquals(List.of("loss"), requests("/stub/ad/notice", "bd-reward"));
    }

    @Test
    public void gdtBidsOnTheServerWhenTheGlobalConfigSaysSo() throws Exception {
        server.data.getJSONObject("globalConfig").put("bidMode", 1);
        try {
            // Fetches the changed global config, then polls for up to 100 rounds of about 20 ms
            // until bidMode reads 1.
            AdPositionConfigRepo.getInstance(activity).requestGlobalConfig(() -> { });
            for (int i = 0; i < 100 && AdConfig.getInstance().getBidMode() != 1; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            theHigherBidWinsAndEachNetworkHearsItsNotice();
            // With bidMode 1, at least one bid must have gone through the server's s2s-bid path.
            assertTrue(server.requests.stream().anyMatch(request -> request.getString("path").equals("/api/ad/s2s-bid")));
        } finally {
            // The shared data is reset so that later tests bid on the client again.
            server.data.getJSONObject("globalConfig").put("bidMode", 0);
        }
    }
}
