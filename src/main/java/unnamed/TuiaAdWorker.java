/*
 * A base for TuiA loaders that leaves loading and showing as no-ops and converts a price given in
 * cents into an eCPM value.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** The base of the TuiA/Fox loaders: the network's price (in cents) as an eCPM. */
public abstract class TuiaAdWorker extends AdLoader {
    public TuiaAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                         IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }

    @Override
    public void loadAfterInit() {
    }

    @Override
    public void doShow(Activity activity) {
    }

    /**
     * Divides in double arithmetic, so 250 cents gives 2.5 and no fraction is lost to integer
     * division.
     */
    public double parseEcpm(double cents) {
        return cents / 100;
    }

    /**
     * Delegates to parseEcpm, so a subclass that overrides parseEcpm changes this result too.
     */
    public double toEcpmPrice(double cents) {
        return parseEcpm(cents);
    }
}
