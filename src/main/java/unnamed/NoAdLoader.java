/*
 * Fails every request: loading records error 502 with its message and hands over to loadNext, and
 * showing only records a show failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** The loader of an item whose network has no loader for its ad type: it always fails. */
public class NoAdLoader extends AdLoader {
    public static final int ERROR_CODE = 502;
    public static final String ERROR_MESSAGE = "no loader for this ad source";

    public NoAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                      IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }

    @Override
    protected void loadAfterInit() {
        loadFailStat(ERROR_CODE, ERROR_MESSAGE);
        loadNext();
    }

    @Override
    protected void doShow(Activity activity) {
        // Unlike MeishuAdWorker.notifyError, this sends no onAdShowFailed to the listener and only
        // records the statistic.
        showFailStat(ERROR_MESSAGE);
    }
}
