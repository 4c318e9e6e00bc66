/*
 * Adapts Meishu's RecyclerAdData to NativeAdData: the texts come from the Meishu object's title,
 * content and action text, and registerViews binds the container and click views through
 * bindAdToView. Meishu's click and exposure callbacks are forwarded to notifyAdClicked and
 * notifyAdShowed, which reach the IAdListener only while one is set.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/** A Meishu native ad; its views are bound on the activity it shows on (setActivity). */
public class MeishuNativeAdData extends NativeAdData<RecyclerAdData> {
    private Activity activity;

    public MeishuNativeAdData(RecyclerAdData adData, IAdListener listener) {
        super(adData, listener);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void registerViews(ViewGroup container, List<View> clickViews) {
        // This uses whatever activity was last given to setActivity, so setActivity must be called
        // before registerViews or registerView.
        adData.bindAdToView(activity, container, clickViews, new RecylcerAdInteractionListener() {
            @Override
            public void onAdClicked() {
                notifyAdClicked();
            }

            @Override
            public void onAdExposure() {
                notifyAdShowed();
            }
        });
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        return adData.getContent();
    }

    @Override
    public String getButtonText() {
        return adData.getActionText();
    }
}
