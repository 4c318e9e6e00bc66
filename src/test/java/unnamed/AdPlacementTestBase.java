/*
 * A base for placement tests that run a real AdWorker against the stub server. setUp starts the
 * SDK, clears the server's request log and builds an ExampleActivity. loadAndShow loads, waits for
 * "loaded", shows into the activity's container, and waits for the named event, all while
 * appending every listener callback to events. requests then reads the server log, so tests can
 * check which notices each slot received.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import example.ExampleActivity;
import stubserver.StubServer;

/** Placements through the chain against the stand-in server's slot table (stubs/server/data.json): load, show, wait for an event. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdPlacementTestBase {
    /**
     * Holds the request log and the data that setUp and the tests edit.
     */
    protected StubServer server;
    protected ActivityController<ExampleActivity> controller;
    protected ExampleActivity activity;
    /**
     * The callback trace is shared across every loadAndShow in a test and is never cleared here.
     */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSdk.init();
        // The log is cleared so that requests only sees this test's traffic.
        server.requests.clear();
        controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        activity = controller.get();
    }

    protected AdWorker loadAndShow(String position, String lastEvent) throws Exception {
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
        // Showing before the load completes would have nothing to show, so the show waits for
        // "loaded".
        await("loaded");
        worker.show(activity);
        await(lastEvent);
        return worker;
    }

    /**
     * Runs main-looper work and sleeps 20 ms per round, for up to 250 rounds (about 5 s), then
     * asserts with the full trace as the message.
     */
    protected void await(String event) throws InterruptedException {
        for (int i = 0; i < 250 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(events + " has " + event, events.contains(event));
    }

    /** The requests on the path (a notice's event, for a notice), of the slot unless it is null. */
    protected List<String> requests(String path, String slot) throws InterruptedException {
        // Gives notices that are sent off the main thread time to reach the server log before it
        // is read.
        Thread.sleep(300);
        List<String> found = new ArrayList<>();
        for (JSONObject request : server.requests) {
            String query = String.valueOf(request.getString("query"));
            // Matching "slot=" plus the id plus "&" stops one slot id from matching a longer id
            // that begins with it. The trailing & means the slot must not be the query's last
            // parameter.
            if (request.getString("path").equals(path) && (slot == null || query.contains("slot=" + slot + "&"))) {
                // Keeps only the event parameter's word. A query that has no event parameter is
                // kept whole.
                found.add(query.replaceAll(".*event=(\\w+).*", "$1"));
            }
        }
        return found;
    }
}
