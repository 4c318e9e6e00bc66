/*
 * Runs server-side bid placements through the chain. It then asks the base class's requests helper
 * which calls the stub server logged for a path and key. Because the class extends
 * OtherNetworksAdTest, JUnit also runs every inherited placement test here.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.adcore.core.AdWorker;

import org.junit.Test;

import java.util.List;

/** Server-to-server bids (Kuaishou, CSJ) through the chain: the bid's price, then its material and notices. */
public class S2sBidTest extends OtherNetworksAdTest {
    @Test
    public void kuaishouNativeBidsOnTheServerAndShowsInTheContainer() throws Exception {
        loadAndShow("ks-native-bid", "shown");
        assertEquals(1, activity.container.getChildCount());
        // Exactly one bid request must have reached the server for this position.
        assertEquals(1, requests("/api/ad/ks-bid", null).size());
    }

    @Test
    public void csjWinningBidLoadsItsNativeInterstitialAndSendsTheWinNotice() throws Exception {
        loadAndShow("csj-native-bid", "shown");
        // The only notice logged for the winning slot must be "win".
        assertEquals(List.of("win"), requests("/stub/ad/notice", "csj-native"));
    }

    @Test
    public void csjBidWithNoAdSendsTheNoAdNoticeAndTheNextNetworkShows() throws Exception {
        AdWorker worker = loadAndShow("csj-noad-then-gdt", "closed");
        assertTrue(requests("/stub/ad/notice", "csj-native-noad").contains("noad"));
        // After the no-ad notice, the chain moves on, and the loader that shows must report source
        // type "GDT".
        assertEquals("GDT", worker.getChain().getShowingLoader().getSource().getSourceType());
    }
}
