/*
 * Turns a bound service into a pair of a string and a flag by making two raw binder transactions
 * on the proxy's underlying binder and reading each reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

public final class OpenDeviceIdProxy implements ServiceConnector.Converter {

    @Override
    public Object convert(final Object service) throws RemoteException {
        // A null service gives a null result instead of a pair, and a non-null service of another
        // type fails the cast with ClassCastException.
        com.bytedance.applog.s3 inf = (com.bytedance.applog.s3) service;
        Pair<String, Boolean> pair = null;
        if (inf != null) {
            com.bytedance.applog.s3.a.a_2 proxy = (com.bytedance.applog.s3.a.a_2) inf;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String deviceId;
            boolean booleanValue;
            try {
                // The interface token is written before the call, so the remote side can check it;
                // code 1 replies with a string.
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                proxy.a.transact(1, data, reply, 0);
                // readException rethrows any exception the remote side wrote, so the string is
                // read only on success.
                reply.readException();
                deviceId = reply.readString();
            } finally {
                // Recycling in finally returns both parcels to the pool even when transact or
                // readException throws.
                reply.recycle();
                data.recycle();
            }
            Parcel data2 = Parcel.obtain();
            Parcel reply2 = Parcel.obtain();
            try {
                data2.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                // Code 2 replies with an int, and any nonzero value becomes true.
                proxy.a.transact(2, data2, reply2, 0);
                reply2.readException();
                booleanValue = reply2.readInt() != 0;
            } finally {
                reply2.recycle();
                data2.recycle();
            }
            pair = new Pair<>(deviceId, booleanValue);
        }
        return pair;
    }

    @Override
    public Object asInterface(IBinder iBinder) {
        return com.bytedance.applog.s3.a.a(iBinder);
    }
}
