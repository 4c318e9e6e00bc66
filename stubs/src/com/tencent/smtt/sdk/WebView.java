// Stand-in for Tencent X5's WebView (not served): the system WebView inside a frame.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {
    private final android.webkit.WebView webView;

    public WebView(Context context) {
        super(context);
        webView = new android.webkit.WebView(context);
        addView(webView);
    }

    public String getUrl() {
        return webView.getUrl();
    }
}
