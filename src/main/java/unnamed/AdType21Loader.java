package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** CSJ loader of ad type 21: an express banner, loaded as type 20's. */
public class AdType21Loader extends AdType20Loader {
    /**
     * Declares only a constructor that forwards all six arguments to AdType20Loader. Banner
     * loading, rendering into the container and the bidding token are all inherited, so edits to
     * AdType20Loader reach this type.
     */
    public AdType21Loader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
            IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }
}
