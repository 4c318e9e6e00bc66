/*
 * The single JUnit test that picks a job by name and runs it under Robolectric, with ExampleApp as
 * the application. The name comes from the example.job property and the argument lines from the
 * file named by example.args. The JOBS table maps names to the job methods in the other files. out
 * appends each result line to the file named by example.out as well as stdout. await is how every
 * job waits: it runs the main looper in small steps while real time passes, so SDK work on other
 * threads and posted work on the main thread both progress.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.base.services.IAliSdkService;
import com.telmeno.core.base.services.IInnerBuyService;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.IWeChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.AdSdkManager;
import unnamed.DeviceInfo;
import unnamed.ServiceBase;
import unnamed.ServiceLocator;

/** Runs one example job (example/run JOB [ARGS...]) in the example host under Robolectric; one output line per result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class ExampleRun {
    /**
     * Every job gets the resumed activity and its argument lines, and may throw.
     */
    interface Job {
        void run(ExampleActivity activity, List<String> args) throws Exception;
    }

    /**
     * A LinkedHashMap, so the job list in the unknown-job message follows registration order;
     * StatsJob also looks nested jobs up here.
     */
    static final Map<String, Job> JOBS = new LinkedHashMap<>();

    static {
        JOBS.put("init", ExampleRun::init);
        JOBS.put("stream", StreamJob::run);
        JOBS.put("bitmap", BitmapJob::run);
        JOBS.put("stats", StatsJob::run);
        JOBS.put("login", AntiAddictionJobs::login);
        JOBS.put("countdown", AntiAddictionJobs::countdown);
        JOBS.put("time-limit", AntiAddictionJobs::timeLimit);
        JOBS.put("launch", WebJobs::launch);
        JOBS.put("share", WebJobs::share);
        JOBS.put("install", WebJobs::install);
        JOBS.put("coins", WalletJobs::coins);
        JOBS.put("withdraw", WalletJobs::withdraw);
        JOBS.put("buy", WalletJobs::buy);
        JOBS.put("account", AccountJob::run);
        JOBS.put("activate", ActivateJob::run);
        JOBS.put("ad-cache", CacheJobs::adCache);
        JOBS.put("preload", CacheJobs::preload);
        JOBS.put("limit", CacheJobs::limit);
        JOBS.put("ad-load", AdJobs::load);
        JOBS.put("ad-show", AdJobs::show);
        JOBS.put("debug", DebugJob::run);
        JOBS.put("privacy", PrivacyJob::run);
        JOBS.put("oaid", InitJobs::oaid);
        JOBS.put("activator", InitJobs::activator);
    }

    @Test
    public void run() throws Exception {
        String name = System.getProperty("example.job");
        // Reads every line of the argument file as one argument, including blank lines.
        List<String> args = Files.readAllLines(Paths.get(System.getProperty("example.args")));
        Job job = JOBS.get(name);
        if (job == null) {
            // Fails the test with the known job names instead of running nothing.
            throw new IllegalArgumentException("unknown job " + name + "; jobs: " + JOBS.keySet());
        }
        // setup() takes the activity through creation to resume, so its container exists before
        // the job starts.
        job.run(Robolectric.buildActivity(ExampleActivity.class).setup().get(), args);
    }

    /**
     * Appends rather than overwrites, and creates the file if needed, so every line of a run ends
     * up in one file in order.
     */
    static void out(String line) throws Exception {
        System.out.println(line);
        // Each call opens and closes the file, so the lines written so far survive if the job
        // later throws.
        Files.write(Paths.get(System.getProperty("example.out")), (line + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** Runs the main looper (its clock kept with real time) until done() holds or the seconds pass; false if they passed. */
    static boolean await(BooleanSupplier done, int seconds) throws InterruptedException {
        // For example, seconds=10 gives a deadline 10000 ms ahead; seconds=0 returns false without
        // idling once.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // Idles first and checks after, so a condition made true by already-posted work is
            // seen in the first round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            // Sleeping about as long as the virtual step keeps the looper clock close to real time
            // and gives background threads time to post.
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Prints whether init finished, which implementation ServiceLocator returns for each service
     * interface, and the server host the SDK holds.
     */
    static void init(ExampleActivity activity, List<String> args) throws Exception {
        out("initialised " + AdSdkManager.isInitialized());
        for (Class<? extends ServiceBase> service : Arrays.asList(IModuleSceneAdService.class, ISdkConfigService.class,
                IUserService.class, ISupportService.class, IWeChatService.class, IAliSdkService.class, IInnerBuyService.class)) {
            // A service that is not registered would throw NullPointerException here instead of
            // printing.
            out("service " + service.getSimpleName() + " " + ServiceLocator.getService(service).getClass().getSimpleName());
        }
        out("server host " + DeviceInfo.getServerHost());
    }
}
