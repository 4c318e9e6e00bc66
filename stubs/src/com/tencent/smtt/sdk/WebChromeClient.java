// Stand-in for Tencent X5's WebChromeClient: the calls WebView hands on from Android's own chrome client.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {
    public static class FileChooserParams {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        return false;
    }

    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        callback.onReceiveValue(null);
    }

    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(quota);
    }
}
