/*
 * Contract for loading an ad through an AdLoader, reporting failures as messages and exposing an
 * integer priority.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdLoaderCallbacks {

    interface ErrorListener {

        void onError(String message);
    }

    void setErrorListener(ErrorListener listener);

    void loadAd(AdLoader loader, ErrorListener listener);

    int getPriority();
}
