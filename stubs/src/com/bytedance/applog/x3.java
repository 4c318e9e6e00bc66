// Stand-in for the AIDL proxy of Samsung's device-id service that AppLog carries: reads the OAID over the binder.
package com.bytedance.applog;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface x3 extends IInterface {
    abstract class a {
        public static x3 a(IBinder binder) {
            return binder == null ? null : new a_2(binder);
        }

        public static class a_2 implements x3 {
            public final IBinder a;

            a_2(IBinder binder) {
                a = binder;
            }

            @Override
            public IBinder asBinder() {
                return a;
            }

            public String a() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    a.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
