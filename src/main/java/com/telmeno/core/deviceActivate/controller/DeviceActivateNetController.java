/*
 * Builds a POST to the /activate path of the api/device service with an empty JSON body and sends
 * it as soon as it is built. The reply or the error goes to the caller's listeners.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

import unnamed.BaseApiClient;
import unnamed.NetResponse;

/** The daily activation request: the server answers this device's channel and attribution. */
public class DeviceActivateNetController extends BaseApiClient {
    public DeviceActivateNetController(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "api/device";
    }

    /**
     * Returns at once; the outcome reaches the caller only through listener or errorListener.
     */
    public void requestActivate(NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        requestBuilder().url(getRequestUrl("/activate")).json(new JSONObject())
                .success(listener).fail(errorListener).method(Request.Method.POST).build().request();
    }
}
