/*
 * Callback for progress updates that carry a data string, and for completion with or without a
 * final string.
 */
package unnamed;

public interface ProgressDataCallback {
    void setProgressData(String convertDataString);

    void complete();

    void complete(String convertDataString);

}
