/*
 * Static helpers that apply the same teardown, navigation, posting and settings steps to both the
 * platform WebView and the com.tencent.smtt WebView, with each operation written once per view
 * type. The settings initialisers enable JavaScript, storage, caching and file access, then finish
 * by removing old JavaScript bridge objects on API levels below 17. The posting helpers wrap
 * caller data in an envelope with handle and shandle fields and send it as the request body.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.starbaba.base.utils.TestUtil;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class WebViewHelper {

    /**
     * The view is removed from its parent first, so it is out of the hierarchy before destroy is
     * called; a null view is ignored.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup viewGroup = (ViewGroup) webView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(webView);
                }

            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static void destroyTbsWebView(com.tencent.smtt.sdk.WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup viewGroup = (ViewGroup) webView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(webView);
                }

            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static boolean startExternalIntent(Context context, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            // no activity can handle the url; ignored
        }
        return true;
    }

    /**
     * Posts an object with handle 0, shandle 0 and data set to dataJson, encoded as UTF-8 bytes,
     * as the body of a POST to url.
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject dataJson) {
        JSONObject json = new JSONObject();
        try {
            json.put("handle", 0);
            json.put("shandle", 0);
            json.put("data", dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] postData = EncodingUtils.getBytes(json.toString(), "UTF-8");
        webView.postUrl(url, postData);
        // The same view, url and body bytes are also passed to
        // SensorsDataAutoTrackHelper.postUrl2.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);

    }

    public static void postJsonToTbsUrl(com.tencent.smtt.sdk.WebView webView, String url, JSONObject dataJson) {
        JSONObject json = new JSONObject();
        try {
            json.put("handle", 0);
            json.put("shandle", 0);
            json.put("data", dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] postData = EncodingUtils.getBytes(json.toString(), "UTF-8");
        webView.postUrl(url, postData);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    /**
     * Below API 17 these three bridge names are removed from the view; on API 17 and above the
     * method does nothing.
     */
    public static void removeUnsafeJavascriptInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    public static void removeUnsafeTbsJavascriptInterfaces(com.tencent.smtt.sdk.WebView webView) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    /**
     * Returns early on a null view. If getSettings yields null, the chrome client is already set
     * but no settings are applied. From API 21, mixed content runs in compatibility mode and
     * content access is allowed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebSettings(Context context, WebView webView) {
        if (webView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setWebContentsDebuggingEnabled is static, so the TestUtil.isDebugMode result applies
            // to every WebView in the process, not just this one.
            WebView.setWebContentsDebuggingEnabled(TestUtil.isDebugMode());
        }
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings ws = webView.getSettings();
        if (ws == null) {
            return;
        }
        ws.setJavaScriptEnabled(true);

        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);

        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        ws.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            ws.setAllowContentAccess(true);
        }


        ws.setSupportZoom(true);
        ws.setAllowFileAccess(true);

        ws.setLoadsImagesAutomatically(true);

        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setDatabaseEnabled(true);

        // getDir returns, creating it if needed, a private app directory named "database", and its
        // path becomes the WebView database location.
        String path = context.getDir("database", Context.MODE_PRIVATE).getPath();
        ws.setDatabasePath(path);


        ws.setGeolocationEnabled(true);

        removeUnsafeJavascriptInterfaces(webView);
    }

    public static void initTbsWebSettings(Context context, com.tencent.smtt.sdk.WebView webView) {
        if (webView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Debugging is toggled through the platform WebView class, even though this method
            // configures the com.tencent.smtt view.
            WebView.setWebContentsDebuggingEnabled(TestUtil.isDebugMode());
        }
        webView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient());


        com.tencent.smtt.sdk.WebSettings ws = webView.getSettings();
        if (ws == null) {
            return;
        }
        ws.setJavaScriptEnabled(true);

        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);

        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);


        // Unlike the platform version, this method leaves mixed content mode, content access and
        // network image blocking unchanged.
        ws.setSupportZoom(true);
        ws.setAllowFileAccess(true);

        ws.setLoadsImagesAutomatically(true);

        // The platform WebSettings.LOAD_DEFAULT constant is passed to the com.tencent.smtt
        // settings object.
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setDatabaseEnabled(true);

        String path = context.getDir("database", Context.MODE_PRIVATE).getPath();
        ws.setDatabasePath(path);

        ws.setGeolocationEnabled(true);

        removeUnsafeTbsJavascriptInterfaces(webView);
    }

}
