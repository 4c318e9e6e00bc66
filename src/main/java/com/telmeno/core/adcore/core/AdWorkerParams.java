/*
 * Holds the container the host may set. AdWorker substitutes an empty instance when no params are
 * given, so the container can be null.
 */
package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/** What the host gives a placement beside its id: the container a banner, feed or splash ad goes in. */
public class AdWorkerParams {
    private ViewGroup bannerContainer;

    public ViewGroup getBannerContainer() { return bannerContainer; }
    public void setBannerContainer(ViewGroup bannerContainer) { this.bannerContainer = bannerContainer; }
}
