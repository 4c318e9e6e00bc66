/*
 * Jobs for work that AdSdkManager.init starts in the background. deviceIdService is called from
 * ExampleApp.onCreate before init, so the SDK's OAID read binds to a binder that always answers
 * with the given OAID. The oaid job then prints the OAID as the SDK holds it and as
 * FoxUserDataController holds it after an ad load. The activator job waits for the check future
 * and lists the server's recorded requests.
 */
package example;

import static example.ExampleRun.await;
import static example.ExampleRun.out;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Parcel;

import com.mediamain.android.controller.FoxUserDataController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AdSdkManager;
import unnamed.DeviceInfo;

/** What AdSdkManager.init starts in the background: the OAID read from the device's id service (here a stand-in), the activator check. */
public final class InitJobs {
    /** The device's part, before init: Samsung's device-id service (a stand-in binder) that answers the OAID given. */
    public static void deviceIdService(Application application, String oaid) {
        String service = "com.samsung.android.deviceidservice";
        PackageInfo info = new PackageInfo();
        info.packageName = service;
        // Installing the package lets package-manager lookups for the service find it before the
        // SDK binds.
        shadowOf(application.getPackageManager()).installPackage(info);
        Intent intent = new Intent().setClassName(service, service + ".DeviceIdService");
        // Binding an intent with this explicit component now connects to the binder below instead
        // of failing.
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Every transaction code gets the same answer; the interface check throws
                // SecurityException when the caller writes a different descriptor.
                data.enforceInterface(service + ".IDeviceIdService");
                reply.writeNoException();
                reply.writeString(oaid);
                return true;
            }
        });
    }

    /** oaid [ID]: the OAID as the SDK holds it, then as Fox's user data gets it when a TuiA ad loads. */
    static void oaid(ExampleActivity activity, List<String> args) throws Exception {
        // Up to 3 seconds for the background read; on timeout the line prints null.
        await(() -> AdSdkManager.getMdidInfo().getOaid() != null, 3);
        out("oaid " + AdSdkManager.getMdidInfo().getOaid());
        // Runs the full ad-load job, with its own output lines, so the ad path passes the OAID on.
        AdJobs.load(activity, Collections.singletonList("tuia-custom"));
        out("oaid " + FoxUserDataController.getInstance().getOaid());
    }

    /** activator: the result of the check that init scheduled, then each request the server got on its route. */
    static void activator(ExampleActivity activity, List<String> args) throws Exception {
        // Blocks for at most 10 seconds; a check still pending then throws TimeoutException and
        // ends the job.
        out("check " + AdSdkManager.getActivatorCheck().get(10, TimeUnit.SECONDS));
        try (java.io.InputStream in = new URL(DeviceInfo.joinUrl(DeviceInfo.getServerHost(), "", "/requests?path=/api/device/activator")).openStream()) {
            // The server's request log answers with a JSON object whose data array holds one entry
            // per request, each with method, path and query.
            JSONArray requests = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
            for (int i = 0; i < requests.length(); i++) {
                JSONObject request = requests.getJSONObject(i);
                out("request " + request.getString("method") + " " + request.getString("path") + "?" + request.getString("query"));
            }
        }
    }
}
