// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the video view of a native ad, a plain view here.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int height) {
    }

    public void setNativeItem(NativeResponse response) {
        setContentDescription(response.getTitle());
    }

    /**
     * Only paints the view black in this stub; the Baidu SDK plays the ad's video in it.
     */
    public void render() {
        setBackgroundColor(android.graphics.Color.BLACK);
    }
}
