/*
 * Gives the base service checker what it needs to bind to the Samsung device id service:
 * createIntent targets its DeviceIdService component, and the converter from createParser turns
 * the bound IBinder into an object through x3.a.a, then casts that object to x3.a.a_2 and returns
 * what its a method gives.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.bytedance.applog.x3;

/**
 *三星设备标识服务的提供者
 */

public final class SamsungOaidProvider extends AbstractServiceChecker<x3> {

    public SamsungOaidProvider() {
        super("com.samsung.android.deviceidservice");
    }

    @Override
    public ServiceConnector.Converter<x3, String> createParser() {
        return new ServiceConnector.Converter() {

            @Override
            public Object asInterface(IBinder service) {
                return x3.a.a(service);
            }

            @Override
            public Object convert(Object iAppIdSupplier) throws RemoteException {
                return ((x3.a.a_2) iAppIdSupplier).a();
            }
        };
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
        return intent;
    }
}
