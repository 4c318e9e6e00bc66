// Stand-in for the analytics SDK's ad event facade that StatisticsManager forwards to (not served): takes the calls, sends nothing.
package unnamed;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.Map;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance(Context context) {
        return INSTANCE;
    }

    public void loadAd(SceneAdRequest request, String title, String recordId, int status, Map<String, Object> extra) {
    }

    public void showAd(SceneAdRequest request, String title, String recordId, int status, Map<String, Object> extra) {
    }

    public void reportAdFailure(int code, String message, String requestId, String positionId, String adSource) {
    }

    public void loadAdWithParams(SceneAdRequest request, String adSource, String title, int status, Map<String, Object> extra, Map<String, Object> params) {
    }

    public void showAdWithParams(SceneAdRequest request, String adSource, String title, int status, Map<String, Object> extra, Map<String, Object> params) {
    }

    public void cacheAd(String adSource, String message, String adSource2, int flag, Map<String, Object> extra) {
    }
}
