/*
 * Helpers for Android WebViews: building script argument strings, running scripts, posting JSON,
 * opening links outside the app, and setting views up or tearing them down. setupWebView registers
 * each view in a static list of weak references. setBlockNetworkImages later walks that list to
 * switch image loading on every live view, and both methods prune cleared references while holding
 * the class lock.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {

    /**
     * Created lazily by register and guarded by the class lock; weak references let views be
     * collected without an explicit unregister.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    // Inserts the value right after the first marker character.
    public static String insertValue(String text, Object value) {
        // Returns text unchanged when text is null or blank, when value is null, or when the
        // marker is absent.
        if (!(text == null || TextUtils.isEmpty(text.trim()) || value == null)) {
            int indexOf = text.indexOf(CipherUtil.decrypt(""));
            if (indexOf != -1) {
                // A String value is wrapped between two strings from CipherUtil.decrypt, while any
                // other object is inserted through its toString.
                if (value instanceof String) {
                    value = CipherUtil.decrypt("") + value + CipherUtil.decrypt("");
                }
                // Keeps text up to and including the character at the match index, so a match at 4
                // keeps characters 0 to 4, then the value, then the rest from 5.
                return text.substring(0, indexOf + 1) + value + text.substring(indexOf + 1);
            }
        }
        return text;
    }

    /**
     * Works like insertValue for several values: null values are skipped, and a separator from
     * CipherUtil.decrypt goes between the values that are written.
     */
    public static String insertValues(String text, Object... values) {
        if (!(text == null || TextUtils.isEmpty(text.trim()) || values == null)) {
            int indexOf = text.indexOf(CipherUtil.decrypt(""));
            if (indexOf != -1) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(text.substring(0, indexOf + 1));
                int i = 0;
                for (Object obj : values) {
                    if (obj != null) {
                        if (obj instanceof String) {
                            obj = CipherUtil.decrypt("") + obj + CipherUtil.decrypt("");
                        }
                        // i counts values written, not array positions, so a leading null adds no
                        // separator; (null, 1, 2) writes 1, separator, 2.
                        if (i == 0) {
                            stringBuffer.append(obj);
                        } else {
                            stringBuffer.append(CipherUtil.decrypt(""));
                            stringBuffer.append(obj);
                        }
                        i++;
                    }
                }
                stringBuffer.append(text.substring(indexOf + 1));
                return stringBuffer.toString();
            }
        }
        return text;
    }

    /**
     * Adds the view once. While scanning, it collects null or cleared references for removal, and
     * it returns early without pruning if the view is already in the list.
     */
    public static void register(WebView wv) {
        if (wv != null) {
            synchronized (WebViewUtils.class) {
                if (webViews == null) {
                    webViews = new ArrayList<>();
                }
                ArrayList<WeakReference<WebView>> arrayList = new ArrayList<>();
                Iterator<WeakReference<WebView>> it = webViews.iterator();
                while (it.hasNext()) {
                    WeakReference<WebView> weakReference = it.next();
                    if (weakReference == null) {
                        arrayList.add(weakReference);
                    } else if (weakReference.get() == null) {
                        arrayList.add(weakReference);
                    } else if (weakReference.get() == wv) {
                        // already registered
                        return;
                    }
                }
                // Removal waits until after the loop, because removing from the list while
                // iterating would throw ConcurrentModificationException.
                webViews.removeAll(arrayList);
                webViews.add(new WeakReference<>(wv));
            }
        }
    }

    /**
     * A null or empty script answers false at once when a callback is given.
     */
    public static void evaluateScript(WebView wv, final String source, final ValueCallback<Boolean> valueCallback) {
        if (TextUtils.isEmpty(source) && valueCallback != null) {
            valueCallback.onReceiveValue(false);
            return;
        }
        // evaluateJavascript exists only from KitKat, so on older versions the callback simply
        // receives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                String firstPattern = CipherUtil.decrypt("");
                String secondPattern = CipherUtil.decrypt("");
                // replaceAll treats both patterns as regular expressions, so their special
                // characters act as regex syntax.
                String script = source.replaceAll(firstPattern, "").replaceAll(secondPattern, "");
                // The cleaned script fills two slots of a template, and the callback gets true
                // only when the returned string equals one expected value.
                wv.evaluateJavascript(String.format(CipherUtil.decrypt(""), script, script), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {
                        if (valueCallback != null) {
                            valueCallback.onReceiveValue(TextUtils.equals(CipherUtil.decrypt(""), result));
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception while preparing or starting the call is reported to the callback
                // as true.
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(true);
                }
            }
        } else if (valueCallback != null) {
            valueCallback.onReceiveValue(true);
        }
    }

    /**
     * Removes the view from its parent, then clears its children, and only then destroys it; the
     * weak entry in the static list is pruned after the view is collected.
     */
    public static void detach(WebView wv) {
        if (wv != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) wv.getParent();
                if (parent != null) {
                    parent.removeView(wv);
                }
            }
            wv.removeAllViews();
            wv.destroy();
        }
    }

    /**
     * Skips a null view or a null or blank script, and prints any exception from the bridge call
     * instead of throwing it.
     */
    public static void runScript(DWebView wv, String script) {
        try {
            if (wv != null && script != null && !TextUtils.isEmpty(script.trim())) {
                wv.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats null as blocked; otherwise a url is blocked when it starts with any of four prefixes
     * from CipherUtil.decrypt.
     */
    private static boolean isBlockedUrl(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(CipherUtil.decrypt(""))) {
            return true;
        }
        if (url.startsWith(CipherUtil.decrypt(""))) {
            return true;
        }
        if (url.startsWith(CipherUtil.decrypt(""))) {
            return true;
        }
        return url.startsWith(CipherUtil.decrypt(""));
    }

    /**
     * Returns false for urls with two prefixes, leaving them unhandled here; every other url
     * returns true, whether it was blocked, opened by another app, or failed to start.
     */
    public static boolean openExternalUrl(Context context, String url) {
        if (url.startsWith(CipherUtil.decrypt("")) || url.startsWith(CipherUtil.decrypt(""))) {
            return false;
        }
        if (isBlockedUrl(url)) {
            return true;
        }
        try {
            // A failure to start the activity, such as no app able to handle the url, is
            // swallowed, and the url still counts as handled.
            context.startActivity(new Intent(CipherUtil.decrypt(""), Uri.parse(url)));
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Wraps the JSON under a third key next to two zero-valued fields, then posts the bytes of
     * that text to the url.
     */
    public static void postJson(WebView webView, String url, JSONObject json) {
        JSONObject object = new JSONObject();
        try {
            object.put(CipherUtil.decrypt(""), 0);
            object.put(CipherUtil.decrypt(""), 0);
            object.put(CipherUtil.decrypt(""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] bytes = object.toString().getBytes();
        webView.postUrl(url, bytes);
        // The same post is also passed to the Sensors Data auto-track helper.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, bytes);
    }

    /**
     * Runs only below API 17 and removes three named JavaScript interfaces there.
     */
    public static void removeUnsafeInterfaces(WebView wv) {
        if (wv != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wv.removeJavascriptInterface(CipherUtil.decrypt(""));
            wv.removeJavascriptInterface(CipherUtil.decrypt(""));
            wv.removeJavascriptInterface(CipherUtil.decrypt(""));
        }
    }

    /**
     * Posts an ErrorEvent on the default EventBus only when the message is not null.
     */
    public static void postEvent(int code, String message) {
        if (message != null) {
            EventBus.getDefault().post(new ErrorEvent(code, message));
        }
    }

    /**
     * Turns on JavaScript, DOM storage, database, zoom, file access and geolocation, keeps text at
     * 100 percent, and blocks mixed content from Lollipop on. With a null context or view it does
     * nothing.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    @TargetApi(19)
    public static void setupWebView(Context context, WebView wv, boolean debuggingEnabled) {
        if (wv != null && context != null) {
            Context applicationContext = context.getApplicationContext();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Content debugging is a process-wide static setting, so this call affects every
                // WebView in the app, not just this one.
                WebView.setWebContentsDebuggingEnabled(debuggingEnabled);
            }
            wv.setWebChromeClient(new WebChromeClient());
            WebSettings settings = wv.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setAppCacheEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                settings.setAllowFileAccess(true);
                settings.setLoadsImagesAutomatically(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setSupportMultipleWindows(false);
                settings.setDatabaseEnabled(true);
                settings.setDatabasePath(applicationContext.getDir(CipherUtil.decrypt(""), Context.MODE_PRIVATE).getPath());
                settings.setGeolocationEnabled(true);
                settings.setTextZoom(100);
                settings.setAllowUniversalAccessFromFileURLs(false);
                // Registration happens only when settings are not null, so a view with null
                // settings is never reached by setBlockNetworkImages.
                register(wv);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                removeUnsafeInterfaces(wv);
            }
        }
    }

    /**
     * Applies the flag to every live registered view and prunes null or cleared references
     * afterwards; it does nothing until some view has been registered.
     */
    public static void setBlockNetworkImages(boolean state) {
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                return;
            }
            ArrayList<WeakReference<WebView>> arrayList = new ArrayList<>();
            Iterator<WeakReference<WebView>> it = webViews.iterator();
            while (it.hasNext()) {
                WeakReference<WebView> weakReference = it.next();
                if (weakReference == null) {
                    arrayList.add(weakReference);
                } else {
                    WebView view = weakReference.get();
                    if (view == null) {
                        arrayList.add(weakReference);
                    } else {
                        WebSettings settings = view.getSettings();
                        if (settings != null) {
                            settings.setBlockNetworkImage(state);
                        }
                    }
                }
            }
            webViews.removeAll(arrayList);
        }
    }
}
