/*
 * Sizes a frame so that its height comes from its measured width whenever a positive ratio is set.
 * With no ratio set, measuring falls through to the normal frame behaviour.
 */
package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A frame whose height follows its width at a width:height ratio. */
public class RatioLayout extends FrameLayout {
    private float ratio;

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // requestLayout makes onMeasure run again, so a new ratio takes effect on the next layout
        // pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default ratio of 0, and any negative ratio, skip the override, which also keeps the
        // division below away from zero.
        if (ratio > 0) {
            // The height is the width divided by the ratio, truncated: a 1080 px width with ratio
            // 1.78 gives 606 px.
            int height = (int) (View.MeasureSpec.getSize(widthMeasureSpec) / ratio);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
