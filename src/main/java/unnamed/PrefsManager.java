/*
 * Process-wide cache of SharedPrefsWrapper objects by key, each opened with a name made of the
 * package name, a fixed suffix and the key. getInstance builds the singleton from the first
 * context passed, and getPrefs returns the same wrapper for repeated keys.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class PrefsManager {

    private static PrefsManager instance;
    private Context context;
    private HashMap<String,SharedPrefsWrapper> cache = new HashMap<>();

    private static final String fileSuffix = CipherUtil.decrypt("");

    private PrefsManager(Context context){
        // Keeping the application context stops the singleton holding on to an activity; the given
        // context is used only when none is returned.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        this.context = applicationContext;
    }

    public static synchronized PrefsManager getInstance(Context context){
        // Calls after the first ignore their context argument.
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    public SharedPrefsWrapper getPrefs(String k) {
        // Null or empty keys get null instead of a wrapper.
        if (TextUtils.isEmpty(k)) {
            return null;
        }
        synchronized (cache) {
            SharedPrefsWrapper wrapper = cache.get(k);
            if (wrapper == null) {
                wrapper = new SharedPrefsWrapper(context, context.getPackageName()+fileSuffix+ k);
                cache.put(k,wrapper);
            }
            return wrapper;
        }
    }
}
