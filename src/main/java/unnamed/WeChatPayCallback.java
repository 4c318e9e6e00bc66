/*
 * Reports a payment outcome: success with no data, or failure with a code and a message.
 */
package unnamed;

public interface WeChatPayCallback {
    void onSuccess();

    void onFail(int code, String message);
}
