package unnamed;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import example.ExampleApp;
import stubserver.StubServer;

/** Starts the stand-in server once (stubs/server/data.json) and inits the SDK against it as the example host does. */
public class TestSdk {
    private static StubServer server;

    public static StubServer init() throws IOException {
        if (server == null) {
            server = StubServer.start("stubs/server/data.json");
        }
        AdSdkManager.init(RuntimeEnvironment.getApplication(), ExampleApp.config(server.host()));
        return server;
    }
}
