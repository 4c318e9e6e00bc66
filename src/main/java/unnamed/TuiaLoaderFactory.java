/*
 * Picks a loader class from the config item's ad type and passes every argument through unchanged.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** TuiA/Fox's loader for a config item's ad type: 1 splash, 8 custom (native). */
public class TuiaLoaderFactory {
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                        IAdListener listener, AdWorkerParams params, String sessionId) {
        // Any type other than 1 or 8, for example 2, yields null, so callers must handle the case
        // where no loader is returned.
        switch (item.getAdType()) {
            case 1:
                return new FoxAdxSplashLoader(context, source, item, listener, params, sessionId);
            case 8:
                return new FoxAdxWorker(context, source, item, listener, params, sessionId);
            default:
                return null;
        }
    }
}
