/*
 * Holds the shared random source and looks up the device identifier for the running application;
 * both methods are static and keep no other state.
 */
package unnamed;

import java.util.Random;

public class DeviceUtil {
    private static final Random random = new Random();

    /** A random sequence number that ties the loaders of one request together. */
    public static int randomSeq() {
        // nextInt with a bound of Integer.MAX_VALUE yields 0 to MAX_VALUE minus one, so a sequence
        // number is never negative.
        return random.nextInt(Integer.MAX_VALUE);
    }

    public static String getDeviceId() {
        return DeviceInfoUtils.getDeviceIdentifier(AdSdkManager.getApplication());
    }
}
