/*
 * Lazily creates a random UUID, stores it under "cdid" in the given SharedPreferences, and returns
 * the stored value on later calls.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceIdUtils {
    public static ArgFunction<String> cdidProvider = new ArgFunction<String>() {
        @Override
        public String create(Object... objects) {
            // Callers must pass the SharedPreferences as the first argument.
            SharedPreferences usp = (SharedPreferences) objects[0];
            String cdid = usp.getString("cdid", "");
            if(TextUtils.isEmpty(cdid)) {
                cdid = UUID.randomUUID().toString();
                PrefKeyBuilder.putString(usp, "cdid", cdid);
            }
            return cdid;
        }
    };

}
