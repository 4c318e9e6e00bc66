package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** The base of the Meishu loaders: the network's last error, and a load that starts only once the network has started. */
public abstract class BaseAdWorker extends AdLoader {
    public int errorCode;
    public String errorMessage;

    public BaseAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                        IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }

    /** Whether the network has started; if not, the load fails at once. */
    public boolean canLoad() {
        if (source != null && source.isReady()) {
            return true;
        }
        loadFailStat(-1, "source not ready");
        loadNext();
        return false;
    }

    /** The ad could not be shown. */
    public void notifyError(int code, String message) {
        showFailStat(code + " " + message);
        adListener.onAdShowFailed();
    }
}
