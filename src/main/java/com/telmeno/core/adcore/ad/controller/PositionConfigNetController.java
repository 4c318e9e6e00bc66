/*
 * Sends GET requests for ad configuration through a shared Volley queue. Each public method only
 * picks a path and returns at once; the parsed JSON object or the failure arrives later on the
 * given listeners.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import unnamed.DeviceInfo;
import unnamed.RequestQueueProvider;

/** The ad config requests to the maker's server: position config, preload list, high-eCPM pools, product ids, global config and network keys. */
public class PositionConfigNetController {
    private final RequestQueue queue;

    public PositionConfigNetController(Context context) {
        // The queue comes from RequestQueueProvider, so these requests share it with every other
        // user of that provider.
        queue = RequestQueueProvider.getRequestQueue(context);
    }

    private void get(String path, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The path is joined to the SDK host and no body is sent; a reply that is not a JSON
        // object goes to errorListener.
        queue.add(new JsonObjectRequest(Request.Method.GET, DeviceInfo.joinUrl(DeviceInfo.getHost(), "", path), null, listener, errorListener));
    }

    /**
     * adPositionId is appended as it is, so it must already be valid in a query string.
     */
    public void requestPositionConfig(String adPositionId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        get("/api/ad/position-config?positionId=" + adPositionId, listener, errorListener);
    }

    public void requestPreload(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        get("/api/ad/preload", listener, errorListener);
    }

    public void requestHighEcpmConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        get("/api/ad/high-ecpm", listener, errorListener);
    }

    public void requestAdProdIds(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        get("/api/ad/prod-ids", listener, errorListener);
    }

    public void requestGlobalConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        get("/api/ad/global-config", listener, errorListener);
    }

    public void requestAdSourceKeys(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        get("/api/ad/source-keys", listener, errorListener);
    }
}
