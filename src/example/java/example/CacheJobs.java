/*
 * Cache and pool jobs that talk to the ad SDK's CachePool and to the server's request log. A
 * shared load helper builds an AdWorker, waits for its first callback plus one settling second,
 * and prints the winning loader. A shared show helper shows it and, after two seconds, returns the
 * chain's showing loader. adCache compares that loader's identity with the loader that won the
 * load to tell a fresh ad from a cached one. preload inspects the preloaded positions and the
 * pools, and counts server fills between the retries that PositionLoader schedules.
 */
package example;

import static example.ExampleRun.await;
import static example.ExampleRun.out;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import unnamed.CachePool;
import unnamed.DeviceInfo;
import unnamed.PositionLoader;
import unnamed.SimpleAdListener;

/** ad-cache POSITION, preload and limit POSITION: the ad cache, preloading with the high-eCPM pools, and the show limits. */
final class CacheJobs {
    /**
     * The first load is kept only for its side effects on the cache; the second worker is the one
     * that gets shown.
     */
    static void adCache(ExampleActivity activity, List<String> args) throws Exception {
        load(activity, args.get(0), "load 1");
        AdWorker second = load(activity, args.get(0), "load 2");
        // Taken before show, so the identity check below can tell whether the SDK swapped in a
        // different, cached loader when showing.
        AdLoader fresh = second.getChain().getShowingLoader();
        AdLoader shown = show(activity, second);
        if (shown != null && shown.isShow()) {
            // Compares by reference, not by content.
            out("shown " + describe(shown) + (shown == fresh ? " fresh" : " from the cache"));
            if (activity.container.getChildCount() > 0) out("in container " + activity.container.getChildAt(0).getClass().getSimpleName());
        }
    }

    /**
     * Two load-and-show rounds on the same position; the second round runs after the first one's
     * show has been counted, so its output shows the effect of the show limits.
     */
    static void limit(ExampleActivity activity, List<String> args) throws Exception {
        for (int i = 1; i <= 2; i++) {
            AdWorker worker = load(activity, args.get(0), "load " + i);
            if (worker.getChain() != null && worker.getChain().getShowingLoader() != null) show(activity, worker);
            // Moves the looper's clock one second between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    static void preload(ExampleActivity activity, List<String> args) throws Exception {
        for (String position : new String[]{"preload-a", "preload-b", "preload-c"}) {
            // Waits up to 10 seconds per position for the background preload, then polls whatever
            // is there; "none" is printed if it never arrived.
            await(() -> CachePool.getDefaultKeyBuilder().hasLoader(position), 10);
            AdLoader loader = CachePool.getDefaultKeyBuilder().pollLoader(position);
            out("cached " + position + " " + (loader == null ? "none" : describe(loader)));
        }
        // Pool key "10" is only peeked, not polled.
        await(() -> CachePool.getDefaultPoolKeyBuilder().hasCache("10"), 10);
        AdLoader pooled = CachePool.getDefaultPoolKeyBuilder().peekLoader("10");
        out("pool 10 " + (pooled == null ? "none" : describe(pooled)));
        // Three rounds: each waits one second, prints how many fill requests the server has seen
        // for the empty pool's slot, then advances the looper by PositionLoader's delay for that
        // attempt so the next retry can fire.
        for (int attempt = 0; attempt < 3; attempt++) {
            await(() -> false, 1);
            out("pool 11 loads " + fills("bd-pool-empty") + ", next in " + PositionLoader.computeRetryDelay(attempt) + " ms");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PositionLoader.computeRetryDelay(attempt)));
        }
    }

    /**
     * Counts occurrences of slot=SLOT followed by a quote in the server's request log for the fill
     * path.
     */
    private static int fills(String slot) throws Exception {
        try (java.io.InputStream in = new URL(DeviceInfo.joinUrl(DeviceInfo.getServerHost(), "", "/requests?path=/stub/ad/fill")).openStream()) {
            // Splitting with limit -1 keeps trailing empty pieces, so the count is pieces minus
            // one even when a match ends the text; for example, two matches give three pieces and
            // a count of 2. The slot is used as a regex, and a hyphen outside brackets is matched
            // literally.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).split("slot=" + slot + "\"", -1).length - 1;
        }
    }

    /**
     * Returns the worker even after a failure or timeout, so callers must check getChain()
     * themselves.
     */
    private static AdWorker load(ExampleActivity activity, String position, String name) throws Exception {
        boolean[] done = new boolean[1];
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(activity.container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, new SimpleAdListener() {
            @Override public void onAdLoaded() { done[0] = true; }
            @Override public void onAdFailed(String msg) { print(name + " failed " + msg); done[0] = true; }
            @Override public void onAdShowed() { print("shown"); done[0] = true; }
            @Override public void onAdShowFailed(ErrorInfo error) { print("show failed " + error.getCode() + " " + error.getMessage()); done[0] = true; }
        });
        worker.load();
        // A timeout is not reported; the winner line is simply missing.
        await(() -> done[0], 30);
        // A condition that never holds, used as a plain one-second run of the looper so that late
        // callbacks can arrive.
        await(() -> false, 1);
        AdLoader winner = worker.getChain() == null ? null : worker.getChain().getShowingLoader();
        if (winner != null) out(name + " winner " + describe(winner));
        return worker;
    }

    private static AdLoader show(ExampleActivity activity, AdWorker worker) throws Exception {
        worker.show(activity);
        // Runs the looper for a fixed two seconds instead of waiting for a callback, then reads
        // the chain; a worker with no chain throws NullPointerException here.
        await(() -> false, 2);
        return worker.getChain().getShowingLoader();
    }

    private static String describe(AdLoader loader) {
        return loader.getSource().getSourceType() + " " + loader.getPositionId() + " ecpm=" + loader.getEcpm();
    }

    private static void print(String line) {
        try {
            out(line);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
