/*
 * Callback that receives progress as a primitive int.
 */
package unnamed;

public interface IntProgressListener {

    void onProgress(int progress);
}
