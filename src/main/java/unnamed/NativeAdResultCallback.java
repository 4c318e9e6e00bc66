/*
 * Receives a loaded native ad as its NativeAdData, of any type.
 */
package unnamed;

public interface NativeAdResultCallback {
    void onResult(NativeAdData<?> data);
}
