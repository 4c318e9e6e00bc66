// Stand-in for Tencent X5's WebSettings: the setters called, handed on to Android's own WebSettings.
package com.tencent.smtt.sdk;

public class WebSettings {
    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean flag) { settings.setJavaScriptEnabled(flag); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) { settings.setJavaScriptCanOpenWindowsAutomatically(flag); }
    /**
     * The app cache and database path setters do nothing here, unlike X5, which applies them.
     */
    public void setAppCacheEnabled(boolean flag) { }
    public void setDomStorageEnabled(boolean flag) { settings.setDomStorageEnabled(flag); }
    public void setUseWideViewPort(boolean flag) { settings.setUseWideViewPort(flag); }
    public void setLoadWithOverviewMode(boolean flag) { settings.setLoadWithOverviewMode(flag); }
    public void setSupportZoom(boolean flag) { settings.setSupportZoom(flag); }
    public void setAllowFileAccess(boolean flag) { settings.setAllowFileAccess(flag); }
    public void setLoadsImagesAutomatically(boolean flag) { settings.setLoadsImagesAutomatically(flag); }
    public void setCacheMode(int mode) { settings.setCacheMode(mode); }
    public void setDatabaseEnabled(boolean flag) { settings.setDatabaseEnabled(flag); }
    public void setDatabasePath(String path) { }
    public void setGeolocationEnabled(boolean flag) { settings.setGeolocationEnabled(flag); }
}
