package unnamed;

/**
 * Receives one asynchronous outcome: the converted data on success, or a failure message.
 */
public interface AdDataCallback<T> {
    void onSuccess(T data);

    void onFail(String message);
}
