/*
 * Loads and shows placements by position name through AdPlacementTestBase. loadAndShow takes a
 * position and the event the run should end on, and returns the AdWorker. The events, the activity
 * with its container, and the activity controller all come from the base class. Some tests run
 * several positions in a row and clear events between them. Others look at the chain's showing
 * loader to check which loader ended up showing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mediamain.android.view.widget.FoxPlayerView;
import com.telmeno.core.adcore.core.AdWorker;

import org.junit.Test;

/** Kuaishou, CSJ, TuiA/Fox and Meishu placements through the chain against the stand-in server's slot table. */
public class OtherNetworksAdTest extends AdPlacementTestBase {
    @Test
    public void kuaishouDrawVideoShowsInTheContainer() throws Exception {
        // The shown ad must occupy the activity's container as its single child.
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
        // The showing loader's ad view is the player. Pausing the activity through the controller
        // must stop playback, and resuming must restart it.
        FoxPlayerView player = (FoxPlayerView) worker.getChain().getShowingLoader().nativeAdData.getAdView();
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());
    }

    @Test
    public void csjFormatsLoadAndShowAndANoFillHandsOn() throws Exception {
        showEach("csj-reward", "closed", "csj-fullscreen", "closed", "csj-splash", "closed", "csj-feed", "shown", "csj-banner", "shown");
        // Events are cleared so the fallback run's checks see only its own events.
        events.clear();
        // This position's first source gives no fill. The chain hands on, and the loader that
        // finally shows must be a RewardVideoAdAdapter.
        assertTrue(loadAndShow("csj-nofill-then-meishu", "shown").getChain().getShowingLoader() instanceof RewardVideoAdAdapter);
    }

    @Test
    public void meishuFormatsLoadAndShow() throws Exception {
        showEach("meishu-interstitial", "closed", "meishu-reward", "closed", "meishu-fullscreen", "closed", "meishu-banner", "shown");
    }

    /** Loads and shows each position in turn (with the event it ends on): each is shown, a reward video's reward verified. */
    private void showEach(String... positionsAndLastEvents) throws Exception {
        // Arguments come in pairs of position and final event. An odd count throws
        // ArrayIndexOutOfBoundsException on the last position.
        for (int i = 0; i < positionsAndLastEvents.length; i += 2) {
            events.clear();
            loadAndShow(positionsAndLastEvents[i], positionsAndLastEvents[i + 1]);
            // The failure message holds the position and its events, so it shows which run lacked
            // a show.
            assertTrue(positionsAndLastEvents[i] + " " + events, events.contains("shown"));
            // Only positions whose name ends in "reward" must record a reward. Any other position
            // that records one fails as well.
            assertEquals(positionsAndLastEvents[i].endsWith("reward"), events.contains("reward"));
        }
    }

    @Test
    public void meishuSplashShowsAndCloses() throws Exception {
        loadAndShow("meishu-splash", "closed");
        // The show must be recorded before the close.
        assertTrue(events.indexOf("shown") < events.indexOf("closed"));
    }
}
