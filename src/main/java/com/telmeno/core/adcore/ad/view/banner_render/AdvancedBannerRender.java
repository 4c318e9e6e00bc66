/*
 * Fills a banner container with one ad's visual. render clears the container, then adds the ad's
 * own media view. When the ad has none, it adds a new image view filled through ImageViewCallback
 * instead. The image style is read only while that fallback view is built, so set it before
 * render.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IntDef;

import unnamed.AspectRatioBase;
import unnamed.ImageViewCallback;
import unnamed.NativeAdData;

/** Puts a native ad's media view, or else its first image, into a style view's banner container. */
public class AdvancedBannerRender {
    /** 0: the image fills the banner (centre-crop); 1: the whole image shows (fit-centre). */
    @IntDef({0, 1})
    public @interface ImageStyle {
    }

    protected float ratio = AspectRatioBase.ASPECT_RATIO_16_9;
    protected ViewGroup container;
    private int imageStyle;

    public AdvancedBannerRender(ViewGroup container) {
        this.container = container;
    }

    public void setImageStyle(@ImageStyle int imageStyle) {
        this.imageStyle = imageStyle;
    }

    public void render(NativeAdData<?> adData) {
        // Clearing first means a repeated render replaces the previous ad instead of stacking
        // views in the container.
        container.removeAllViews();
        View media = adData.getMediaView();
        if (media == null) {
            ImageView image = new ImageView(container.getContext());
            // Any style other than 1, including the default 0, gets CENTER_CROP.
            image.setScaleType(imageStyle == 1 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
            new ImageViewCallback(image).onComplete(adData);
            media = image;
        }
        // Both branches fill the container, so the container's own size sets the banner's size.
        container.addView(media, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
