package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** The base of a loader that bids on the server (S2S): it gets a price first, and its material when it wins. */
public abstract class BaseAdWorker3 extends AdLoader {
    public BaseAdWorker3(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                         IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }

    @Override
    public boolean isBiddingModeS2s() {
        return isBiddingMode();
    }

    public abstract void requestS2sMaterial();
}
