/*
 * Opens the system content picker when a web page asks for a file upload and passes the chosen
 * URIs back to the page. Each entry point stores the web view's callback in one of two fields, a
 * single-URI one or the URI-array one used by onShowFileChooser, then starts the picker with a
 * fixed request code. The host activity must forward its onActivityResult here. That call delivers
 * the result, or null on cancel, to the waiting callback and clears it, so the next upload request
 * starts fresh.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

/**
 * WebChromeClient that opens the system file picker when a page asks for a file upload.
 */
public class FileChooserClient extends WebChromeClient {
    /**
     * onActivityResult ignores every other request code, so this value must not clash with other
     * requests the host activity starts.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    /**
     * Single-URI callback, set by openChooserForUri, openChooserLegacy and openFileChooser and
     * cleared after one delivery.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * URI-array callback from onShowFileChooser; when both callbacks are pending, it gets the
     * result first.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams);
    }

    private Activity activity;

    public FileChooserClient(Activity activity) {
        this.activity = activity;
    }

    private Intent createFileIntent() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        return i;
    }

    /**
     * With RESULT_OK and multi-select ClipData, each item gives one URI, but a non-null data
     * string then replaces that list with a single URI. Any other result code delivers null, which
     * tells the page no file was picked.
     */
    @TargetApi(21)
    private void handleResultArray(int requestCode, int resultCode, Intent intent) {

        if (FILE_CHOOSER_REQUEST_CODE == requestCode) {
            if (uploadMessageAboveL == null) {
                return;
            }
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        }
    }

    private void openChooser() {
        Intent intent = createFileIntent();
        activity.startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * When both callbacks are pending, only the array callback is answered and cleared;
     * uploadMessage stays set until a later result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            // 取消选择是响应
            if (data == null) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                return;
            }
            if (uploadMessageAboveL != null) {
                handleResultArray(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                Uri result = resultCode == Activity.RESULT_OK ? data.getData() : null;
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    public void openChooserForUri(ValueCallback<Uri> uploadMsg) {
        this.uploadMessage = uploadMsg;
        openChooser();
    }

    /**
     * acceptType is not used, and the untyped callback is stored as the single-URI callback.
     */
    public void openChooserLegacy(ValueCallback uploadMsg, String acceptType) {
        this.uploadMessage = uploadMsg;
        openChooser();
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the required size, so a requirement of 4 MB gives an 8 MB quota.
        quotaUpdater.updateQuota(requiredStorage * 2);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
        this.uploadMessageAboveL = uploadMsg;
        openChooser();
        // Returning true tells the web view this client will invoke uploadMsg itself, which
        // onActivityResult does later.
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        this.uploadMessage = valueCallback;
        openChooser();
    }
}
