/*
 * Fans each ad event out to up to two listeners, the loader's own first and then the second,
 * skipping whichever is null.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/** Hands a native ad's events on to the loader's listener, and to a second listener when one is given. */
public class AdInteractionListener implements IAdListener {
    private final IAdListener listener;
    private final IAdListener next;

    public AdInteractionListener(IAdListener listener, IAdListener next) {
        this.listener = listener;
        this.next = next;
    }

    /**
     * Every callback below goes through here, so the listener is always called before next; an
     * exception thrown by the first stops the second.
     */
    private void each(java.util.function.Consumer<IAdListener> event) {
        if (listener != null) event.accept(listener);
        if (next != null) event.accept(next);
    }

    @Override public void onAdLoaded() { each(IAdListener::onAdLoaded); }
    /**
     * The failure message goes unchanged to both listeners.
     */
    @Override public void onAdFailed(String msg) { each(l -> l.onAdFailed(msg)); }
    @Override public void onAdShowed() { each(IAdListener::onAdShowed); }
    @Override public void onAdShowFailed() { each(IAdListener::onAdShowFailed); }
    @Override public void onAdClicked() { each(IAdListener::onAdClicked); }
    @Override public void onAdClosed() { each(IAdListener::onAdClosed); }
    @Override public void onVideoFinish() { each(IAdListener::onVideoFinish); }
    @Override public void onRewardFinish() { each(IAdListener::onRewardFinish); }
    @Override public void onStimulateSuccess() { each(IAdListener::onStimulateSuccess); }
    @Override public void onSkippedVideo() { each(IAdListener::onSkippedVideo); }
}
