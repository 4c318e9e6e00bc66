/*
 * Wires a close control into native ad views built on AdBannerBase. After the base class binds the
 * ad data, bindAd shows the subclass's close view and routes its clicks to onCloseClicked. That
 * handler detaches the ad container, and for some parent view classes the parent as well. It then
 * tells the ad's listener that the ad was closed and records the click for analytics.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.core.IAdListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class AbstractNativeAdView extends AdBannerBase {
    public AbstractNativeAdView(Context context, ViewGroup parentViewGroup) {
        super(context, parentViewGroup);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(NativeAdData<?> adData, View closeView) {
        // container is the base class's ad root. If it is already detached, getParent returns null
        // and only the container removal below runs.
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            try {
                String cname = parent.getClass().getName();
                // The parent is removed too only when its class name equals one of four configured
                // names; any other parent stays in the hierarchy.
                if (CipherUtil.decrypt("").equals(cname) || CipherUtil.decrypt("").equals(cname)
                        || CipherUtil.decrypt("").equals(cname)
                        || CipherUtil.decrypt("").equals(cname)) {
                    ViewUtils.removeView(parent);
                }
            } catch (Exception e) {}
        }
        // The container removal is tried separately, so a failure while removing the parent does
        // not stop it; exceptions from either removal are swallowed.
        try {
            ViewUtils.removeView(container);
        } catch (Exception e) {}
        IAdListener listener = adData.getAdListener();
        if (listener != null) {
            listener.onAdClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(closeView);
    }

    @Override
    public void bindAd(NativeAdData<?> adData) {
        super.bindAd(adData);
        View closeView = getCloseView();
        // When a subclass returns null from getCloseView, or adData is null, no close button is
        // shown or wired.
        if (adData != null && closeView != null) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(closeViewClick -> onCloseClicked(adData, closeViewClick));
        }
    }
}
