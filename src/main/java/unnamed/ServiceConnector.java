/*
 * Performs a blocking one-shot bind. connect binds the intent, waits up to three seconds for the
 * binder on a one-slot queue, converts the binder into the service type and then into a value
 * through the Converter, and unbinds in a finally block. The outcome comes back as a string, and
 * the converted value stays in a field that getResult reads after connect returns.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Binds a service, reads one value from it through the converter and unbinds; call it off the main thread. */
public class ServiceConnector<S, R> {
    /**
     * Splits the work in two: asInterface turns the raw IBinder into the service type, and convert
     * makes the call that yields the result, which may throw RemoteException.
     */
    public interface Converter<S, R> {
        S asInterface(IBinder binder);

        R convert(S service) throws RemoteException;
    }

    private final Context context;
    private final Intent intent;
    private final Converter<S, R> converter;
    /**
     * Null until a connect succeeds; a later failed connect leaves the earlier value in place.
     */
    private R result;

    public ServiceConnector(Context context, Intent intent, Converter<S, R> converter) {
        this.context = context;
        this.intent = intent;
        this.converter = converter;
    }

    /** Returns "" when the value was read, else what went wrong. */
    public String connect() {
        // The queue holds one binder. The first binder delivered is kept, and any later offer
        // fails without blocking, so a second connected callback cannot replace it.
        LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Runs on the callback thread rather than the caller's thread; the queue carries
                // the binder across to the waiting caller.
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        try {
            // from Android 10 the binder is handed over as it comes, not after the main thread's work
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? context.bindService(intent, Context.BIND_AUTO_CREATE, Runnable::run, connection)
                    : context.bindService(intent, connection, Context.BIND_AUTO_CREATE))) {
                return "bind failed " + intent.getComponent();
            }
            // Blocks the calling thread for at most three seconds. Before Android 10 the callback
            // is delivered on the main thread, so a call made from the main thread cannot receive
            // it while waiting here and would time out.
            IBinder binder = binders.poll(3, TimeUnit.SECONDS);
            if (binder == null) {
                return "no binder from " + intent.getComponent();
            }
            // Both Converter steps run here; a RemoteException or any other exception is caught
            // below and returned as text.
            result = converter.convert(converter.asInterface(binder));
            return "";
        } catch (Exception e) {
            // Any exception, including an interruption while waiting in poll, becomes the returned
            // message through its toString.
            return String.valueOf(e);
        } finally {
            // Runs on every path, including bind failure and timeout, so the connection is
            // released before connect returns.
            context.unbindService(connection);
        }
    }

    public R getResult() {
        return result;
    }
}
