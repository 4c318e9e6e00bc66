/*
 * A feed ad worker whose show step hands the activity to the native ad data and then renders the
 * native interaction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class NativeAdShowAdapter extends FeedAdWorker {

    public NativeAdShowAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String sessionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sessionId);
    }

    @Override
    public void doShow(Activity activity) {
        ((MeishuNativeAdData)nativeAdData).setActivity(activity);
        renderNativeInteraction(activity);
    }
}
