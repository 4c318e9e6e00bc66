/*
 * A process-wide singleton client of the promote service. Both public calls post {"type": type} to
 * their own path. request reports success, or the error message, to a ResultCallback. dismiss
 * sends without listeners. The context from the first getInstance call is the one kept.
 */
package com.telmeno.core.support.functions.promote;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseApiClient;
import unnamed.Logger;
import unnamed.NetResponse;
import unnamed.ResultCallback;

/** The promotion of each type, asked of the server's promote service; a dismissed one is no longer offered to this device. */
public class PromoteManager extends BaseApiClient {
    private static PromoteManager instance;

    private PromoteManager(Context context) {
        super(context);
    }

    /**
     * Synchronized so that two threads calling it first at the same moment still create only one
     * instance; contexts passed later are ignored.
     */
    public static synchronized PromoteManager getInstance(Context context) {
        if (instance == null) {
            instance = new PromoteManager(context);
        }
        return instance;
    }

    @Override
    public String getServiceName() {
        return "promote";
    }

    public void requestPromote(int type, ResultCallback callback) {
        // A success always reports (true, null) and ignores the reply body; a failure reports
        // false with the error's message.
        send("request", type, response -> callback.onResult(true, null), error -> callback.onResult(false, error.getMessage()));
    }

    public void dismissPromote(int type) {
        send("dismiss", type, null, null);
    }

    private void send(String path, int type, NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        try {
            // Hands off to the send of BaseApiClient with the path; if building the body throws,
            // the error is only logged and no callback is ever called.
            send(path, new JSONObject().put("type", type), listener, errorListener);
        } catch (JSONException e) {
            Logger.errorException("PromoteManager", e);
        }
    }
}
