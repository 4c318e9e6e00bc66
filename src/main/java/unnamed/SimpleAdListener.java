/*
 * Gives every IAdListener2 callback an empty body, with one link: the ErrorInfo variant of show
 * failure forwards to the no-argument onAdShowFailed.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

/** A listener that hears nothing; callers override what they need. */
public class SimpleAdListener implements IAdListener2 {
    @Override public void onAdLoaded() { }
    @Override public void onAdFailed(String msg) { }
    @Override public void onAdShowed() { }
    @Override public void onAdClicked() { }
    @Override public void onAdClosed() { }
    @Override public void onAdShowFailed() { }
    /**
     * A subclass that overrides only onAdShowFailed() also hears failures reported with ErrorInfo,
     * but the ErrorInfo details are dropped.
     */
    @Override public void onAdShowFailed(ErrorInfo errorInfo) { onAdShowFailed(); }
    @Override public void onVideoFinish() { }
    @Override public void onRewardFinish() { }
    @Override public void onStimulateSuccess() { }
    @Override public void onSkippedVideo() { }
}
