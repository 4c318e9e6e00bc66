// Stand-in for the AIDL proxy of Huawei's open device id service that AppLog carries: holds the remote binder.
package com.bytedance.applog;

import android.os.IBinder;
import android.os.IInterface;

public interface s3 extends IInterface {
    abstract class a {
        public static s3 a(IBinder binder) {
            return binder == null ? null : new a_2(binder);
        }

        public static class a_2 implements s3 {
            public final IBinder a;

            a_2(IBinder binder) {
                a = binder;
            }

            @Override
            public IBinder asBinder() {
                return a;
            }
        }
    }
}
