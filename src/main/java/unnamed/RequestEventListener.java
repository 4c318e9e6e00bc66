/*
 * OkHttp EventListener whose factory creates a new listener for each call. It overrides only
 * callFailed, logging the request URL and the IOException under HttpHelper's tag.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/** OkHttp call events of HttpHelper: a failed call is logged. */
public class RequestEventListener extends EventListener {
    public static EventListener.Factory factory() {
        return call -> new RequestEventListener();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        Logger.error(HttpHelper.TAG, call.request().url() + " " + ioe);
    }
}
