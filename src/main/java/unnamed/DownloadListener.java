/*
 * Binds one AdLoader, set in the constructor and never replaced, to a TTAppDownloadListener
 * instance.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;

/** Listens to a CSJ app ad's download for its loader. */
public class DownloadListener implements TTAppDownloadListener {
    private final AdLoader loader;

    public DownloadListener(AdLoader loader) {
        this.loader = loader;
    }
}
