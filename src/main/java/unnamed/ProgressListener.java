package unnamed;

/**
 * Reports progress as a float percent, then completion with the native ad data.
 */
public interface ProgressListener {
    void onProgress(float percent);

    void onComplete(NativeAdData<?> nativeAdData);
}
