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

import java.util.Collections;
import java.util.List;

import unnamed.AdSdkManager;

/** What AdSdkManager.init starts in the background: the OAID read from the device's id service (here a stand-in). */
public final class InitJobs {
    /** The device's part, before init: Samsung's device-id service (a stand-in binder) that answers the OAID given. */
    public static void deviceIdService(Application application, String oaid) {
        String service = "com.samsung.android.deviceidservice";
        PackageInfo info = new PackageInfo();
        info.packageName = service;
        shadowOf(application.getPackageManager()).installPackage(info);
        Intent intent = new Intent().setClassName(service, service + ".DeviceIdService");
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(service + ".IDeviceIdService");
                reply.writeNoException();
                reply.writeString(oaid);
                return true;
            }
        });
    }

    /** oaid [ID]: the OAID as the SDK holds it, then as Fox's user data gets it when a TuiA ad loads. */
    static void oaid(ExampleActivity activity, List<String> args) throws Exception {
        await(() -> AdSdkManager.getMdidInfo().getOaid() != null, 3);
        out("oaid " + AdSdkManager.getMdidInfo().getOaid());
        AdJobs.load(activity, Collections.singletonList("tuia-custom"));
        out("oaid " + FoxUserDataController.getInstance().getOaid());
    }
}
