/*
 * Shows a web page full screen. onCreate builds the web view, applies the shared settings and
 * installs a chrome client that handles file choosing. It then loads the URL passed in the intent
 * extra. Activity results go to that client, and the web view is torn down when the activity is
 * destroyed.
 */
package com.telmeno.core.adcore.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.smtt.sdk.WebView;

import unnamed.FileChooserClient;
import unnamed.WebViewHelper;

/** The SDK's web screen: a web view loading the url the launch command gave, with file upload. */
public class CommonWebViewActivity extends Activity {
    public static final String EXTRA_URL = "url";
    private WebView webView;
    private FileChooserClient chooserClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        WebViewHelper.initTbsWebSettings(this, webView);
        chooserClient = new FileChooserClient(this);
        webView.setWebChromeClient(chooserClient);
        setContentView(webView);
        // A missing extra passes null to loadUrl.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that a file picked in another activity reaches the page that asked for it.
        chooserClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The web view is released before super.onDestroy, while the activity is still alive.
        WebViewHelper.destroyTbsWebView(webView);
        super.onDestroy();
    }
}
