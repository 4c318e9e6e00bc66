/*
 * Sends requests to the same api/device service that activation uses, all through one private POST
 * helper. The prejudge call sends an empty body to the caller's listeners. Code reports pass no
 * listeners, so their replies and errors are dropped. Every request is built and sent immediately.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseApiClient;
import unnamed.NetResponse;

/** The prejudge request (channel and attribution before activation) and the report codes. */
public class DevicePrejudgeNetController extends BaseApiClient {
    public DevicePrejudgeNetController(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "api/device";
    }

    /**
     * Shared by every request here, so all of them go out as POST with a JSON body to
     * getRequestUrl(path); null listeners mean nobody sees the reply.
     */
    private void post(String path, JSONObject body, NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        requestBuilder().url(getRequestUrl(path)).json(body)
                .success(listener).fail(errorListener).method(Request.Method.POST).build().request();
    }

    public void requestPrejudge(NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        post("/prejudge", new JSONObject(), listener, errorListener);
    }

    public void reportCode(int code) {
        reportCustomizeCode(code, null);
    }

    /**
     * putOpt skips a null name, so reportCode(3) posts only {"code":3}, while
     * reportCustomizeCode(3, "x") adds "name":"x"; a JSONException is only printed and nothing is
     * sent.
     */
    public void reportCustomizeCode(int code, String name) {
        try {
            post("/report-code", new JSONObject().put("code", code).putOpt("name", name), null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
