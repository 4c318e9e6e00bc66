/*
 * The Robolectric application for every run. Its onCreate runs before any job: it fills in the
 * device state the SDK reads, optionally registers the device-id service for the oaid job, and
 * then starts AdSdkManager with the config built here. The server host comes from the
 * example.server property, so all SDK traffic goes to the server that the run names.
 */
package example;

import android.app.Application;
import android.provider.Settings;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import unnamed.AdConfig2;
import unnamed.AdSdkManager;

/** The example host app: starts the SDK against the server host the run gives (-Dexample.server). */
public class ExampleApp extends Application {

    /**
     * Fixed sample identifiers, per-network notify lists and keys; only the server host varies
     * between runs.
     */
    public static AdConfig2 config(String serverHost) {
        return new AdConfig2()
                .setServerHost(serverHost)
                .setAppId("14001")
                .setProductId("20001")
                .setChannel("example")
                .setAk("example-ak")
                .setSk("example-sk")
                .setAppName("Example")
                .setDebugMode(true)
                .setActivateEnabled(true)
                .setActivityClass(ExampleActivity.class)
                .setInstallTrackEnabled(true)
                .setNotifyListForKey("BAIDU", Collections.singletonList("example-baidu-app"))
                .setNotifyListForKey("GDT", Collections.singletonList("example-gdt-app"))
                .setNotifyListForKey("KUAISHOU", Collections.singletonList("example-ks-app"))
                .setNotifyListForKey("CSJ", Collections.singletonList("example-csj-app"))
                .setNotifyListForKey("bingomobi", Collections.singletonList("example-meishu-app"))
                .setNotifyListForKey("TUIA", Collections.singletonList("example-tuia-key"))
                .setLoginType("example-tuia-key")
                .setNativeSlotB("example-tuia-app")
                .setSlotThird("example-tuia-secret");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // the device's part: a real device always has an Android id
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");
        // and, for `oaid ID`, a device-id service that answers ID
        if ("oaid".equals(System.getProperty("example.job"))) {
            // The job's arguments are read here as well, because the service must exist before
            // init starts reading the OAID in the background.
            try {
                // One argument per line; an empty file skips the service, so the SDK finds none.
                List<String> args = Files.readAllLines(Paths.get(System.getProperty("example.args")));
                if (!args.isEmpty()) {
                    InitJobs.deviceIdService(this, args.get(0));
                }
            } catch (java.io.IOException e) {
                // An unreadable argument file stops the app from starting, so the job never runs.
                throw new IllegalStateException(e);
            }
        }
        // Last, so that the Android id and any device-id service are in place when init reads
        // them.
        AdSdkManager.init(this, config(System.getProperty("example.server")));
    }
}
