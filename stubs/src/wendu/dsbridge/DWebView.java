// Stand-in for DSBridge's DWebView: Android's WebView with the one-argument evaluateJavascript.
package wendu.dsbridge;

import android.content.Context;
import android.webkit.WebView;

public class DWebView extends WebView {
    public DWebView(Context context) {
        super(context);
    }

    public void evaluateJavascript(String script) {
        // Always posts, even on the main thread, unlike DSBridge, which runs the script at once
        // there.
        post(() -> evaluateJavascript(script, null));
    }
}
