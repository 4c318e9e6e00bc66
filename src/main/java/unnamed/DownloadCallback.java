/*
 * Callbacks for an APK download: success with the file path, error, progress and completion.
 */
package unnamed;

public interface DownloadCallback {

    void  onSuccess(String fullApkPath);

    void onError(String errorMessage);

    void onProgress(int progress);

    void onComplete();
}
