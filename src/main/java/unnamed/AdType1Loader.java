/*
 * Declares no members beyond a constructor that passes all six arguments to TTExpressAdWorker
 * unchanged. Loading, showing and bidding for type 1 all come from that worker, so a change there
 * changes this type too.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** CSJ loader of ad type 1: an express interaction ad, loaded as type 15's. */
public class AdType1Loader extends TTExpressAdWorker {
    public AdType1Loader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
            IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }
}
