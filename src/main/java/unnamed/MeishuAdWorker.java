/*
 * Holds what every Meishu loader shares: a readiness gate before a request, a failure path that
 * records the error and passes control to loadNext, and an inner listener that turns Meishu
 * callbacks into the loader's IAdListener events. A MeishuAdListener handed to a Meishu request
 * routes onAdError to loadFailed, and it sends load, exposure, click, close and video end to
 * adListener.
 */
package unnamed;

import android.content.Context;

import com.meishu.sdk.core.loader.AdListener;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** The base of the Meishu loaders: the network's last error, and a load that starts only once the network has started. */
public abstract class MeishuAdWorker extends AdLoader {
    /**
     * Only loadFailed sets these, and a later success leaves them unchanged, so they describe the
     * most recent failure.
     */
    public int errorCode;
    public String errorMessage;

    public MeishuAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                        IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }

    /** Whether the network has started; if not, the load fails at once. */
    public boolean canLoad() {
        // A null source counts as not ready. A false result means the load has already been failed
        // with code -1 and loadNext has run, so the caller must stop its request.
        if (source != null && source.isReady()) {
            return true;
        }
        loadFailStat(-1, "source not ready");
        loadNext();
        return false;
    }

    /** The network had no ad: its error is kept and reported, and the placement goes on. */
    public void loadFailed(AdPlatformError error) {
        errorCode = error.getCode();
        errorMessage = error.getMessage();
        loadFailStat(errorCode, errorMessage);
        loadNext();
    }

    /** Hands a Meishu ad's load and show events to the loader's listener, and keeps the loaded ad. */
    public class MeishuAdListener<T> implements AdListener<T> {
        /**
         * The inner class is non-static, so it reaches the enclosing loader's adListener and
         * loadFailed; ad keeps the object from the last onAdLoaded and stays null until then.
         */
        public T ad;

        @Override
        public void onAdLoaded(T ad) {
            this.ad = ad;
            adListener.onAdLoaded();
        }

        @Override
        public void onAdError(AdPlatformError error) {
            loadFailed(error);
        }

        @Override
        public void onAdExposure() {
            adListener.onAdShowed();
        }

        @Override
        public void onAdClicked() {
            adListener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            adListener.onAdClosed();
        }

        /** A video's end (its listener's). */
        public void onVideoCompleted() {
            // Not part of AdListener, so it runs only when a subclass's video listener calls it.
            adListener.onVideoFinish();
        }
    }

    /** The ad could not be shown. */
    public void notifyError(int code, String message) {
        // Example: code 3 and message "timeout" are recorded as "3 timeout" before onAdShowFailed
        // is sent.
        showFailStat(code + " " + message);
        adListener.onAdShowFailed();
    }
}
