/*
 * Receives typed event messages and then onFinish; State holds four integer state codes.
 */
package unnamed;

public interface EventCallback {

    interface State {
        int STATE_LOADING = 0;
        int STATE_LOADED = 1;
        int STATE_FAILED = 2;
        int STATE_CANCELED = 3;
    }

    void onEvent(int type, String message);


    /**
     * 事件结束
     */
    void onFinish();
}
