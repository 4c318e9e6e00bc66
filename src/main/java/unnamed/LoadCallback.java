/*
 * Reports the outcome of a load: the typed result on success, or a message on failure.
 */
package unnamed;

public interface LoadCallback<T> {
    void onLoadingSuccess(T data);

    void onLoadingFailed(String message);
}
