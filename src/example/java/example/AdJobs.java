/*
 * Loads one ad placement through an AdWorker and, for ad-show, shows it. Every listener callback
 * prints a line. Two flags mark the phases: done[0] ends the load wait (loaded or failed), and
 * done[1] ends the show wait (closed, show failure, or a failed load). The winning loader is read
 * from the worker's chain after loading, and showing happens only when a winner exists. The banner
 * container is the activity's FrameLayout, so a shown view can be found there afterwards.
 */
package example;

import static example.ExampleRun.await;
import static example.ExampleRun.out;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.List;

import unnamed.SimpleAdListener;

/** ad-load POSITION and ad-show POSITION: one placement through the SDK's AdWorker, one line per callback. */
final class AdJobs {
    static void load(ExampleActivity activity, List<String> args) throws Exception {
        run(activity, args.get(0), false);
    }

    static void show(ExampleActivity activity, List<String> args) throws Exception {
        run(activity, args.get(0), true);
    }

    /**
     * Both entry points take the position from args.get(0), so a missing argument throws
     * IndexOutOfBoundsException before anything loads.
     */
    private static void run(ExampleActivity activity, String position, boolean show) throws Exception {
        boolean[] done = new boolean[2];
        // Starts at Long.MAX_VALUE so that now minus shownAt is negative and the 2-second check in
        // the show wait cannot pass until onAdShowed records a real time.
        long[] shownAt = {Long.MAX_VALUE};
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(activity.container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, new SimpleAdListener() {
            @Override public void onAdLoaded() { print("loaded"); done[0] = true; }
            @Override public void onAdFailed(String msg) { print("failed " + msg); done[0] = done[1] = true; }
            @Override public void onAdShowed() { print("shown"); shownAt[0] = System.currentTimeMillis(); }
            @Override public void onAdClicked() { print("clicked"); }
            @Override public void onAdClosed() { print("closed"); done[1] = true; }
            @Override public void onVideoFinish() { print("video finished"); }
            @Override public void onRewardFinish() { print("reward finished"); }
            @Override public void onStimulateSuccess() { print("reward verified"); }
            @Override public void onAdShowFailed(ErrorInfo error) { print("show failed " + error.getCode() + " " + error.getMessage()); done[1] = true; }
        });
        worker.load();
        // The load phase allows 30 seconds; on timeout nothing further is printed or shown.
        if (!await(() -> done[0], 30)) {
            out("no load result");
            return;
        }
        // A null chain or a null showing loader both mean no winner, which also suppresses the
        // show step.
        AdLoader winner = worker.getChain() == null ? null : worker.getChain().getShowingLoader();
        if (winner != null) {
            out("winner " + winner.getSource().getSourceType() + " " + winner.getClass().getSimpleName() + " ecpm=" + winner.getEcpm());
        }
        if (show && winner != null) {
            worker.show(activity);
            // Stops on close or show failure, or 2 seconds after the ad was shown (for example,
            // shown at t=5000 ms means stopping after t=7000 ms), with 30 seconds as the outer
            // limit.
            await(() -> done[1] || System.currentTimeMillis() - shownAt[0] > 2000, 30);
            if (activity.container.getChildCount() > 0) {
                out("in container " + activity.container.getChildAt(0).getClass().getSimpleName());
            }
        }
    }

    /**
     * Listener methods cannot throw checked exceptions, so the IOException-capable out is wrapped
     * in an unchecked one.
     */
    private static void print(String line) {
        try {
            out(line);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
