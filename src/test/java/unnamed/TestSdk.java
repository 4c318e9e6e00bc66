/*
 * Prepares the SDK for each test. It clears ImpressionLimitManager's private static lastShownTimes
 * map by reflection and starts the stub server from stubs/server/data.json on the first call only.
 * It then sets the device's Android id and calls AdSdkManager.init with the example host's config
 * aimed at the server. init returns the server, so a caller can reach its host.
 */
package unnamed;

import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import example.ExampleApp;
import stubserver.StubServer;

/** Starts the stand-in server once (stubs/server/data.json) and inits the SDK against it as the example host does. */
public class TestSdk {
    /**
     * The server is shared by every test in the JVM and stays null until the first init.
     */
    private static StubServer server;

    public static StubServer init() throws Exception {
        // Robolectric's clock starts again in each test: shows of earlier tests must not fall inside an interval
        java.lang.reflect.Field shown = ImpressionLimitManager.class.getDeclaredField("lastShownTimes");
        // The field is private, so it must be made accessible before it is read. get(null) works
        // because the field is static.
        shown.setAccessible(true);
        ((java.util.Map<?, ?>) shown.get(null)).clear();
        if (server == null) {
            server = StubServer.start("stubs/server/data.json");
        }
        // the device's Android id, as the example host gives it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");
        // The Android id is set before this call, so the SDK initialises with it already in place.
        AdSdkManager.init(RuntimeEnvironment.getApplication(), ExampleApp.config(server.host()));
        return server;
    }
}
