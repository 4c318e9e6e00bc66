/*
 * Callbacks for one placement, from the load outcome through display, clicks, close, and video or
 * reward progress. The onAdShowFailed declared here carries no reason.
 */
package com.telmeno.core.adcore.core;

/** What a host hears about one placement: load result, then the show's events. */
public interface IAdListener {
    void onAdLoaded();
    void onAdFailed(String msg);
    void onAdShowed();
    void onAdClicked();
    void onAdClosed();
    void onAdShowFailed();
    void onVideoFinish();
    void onRewardFinish();
    void onStimulateSuccess();
    void onSkippedVideo();
}
