/*
 * Sends requests to the withdraw service. Three methods build a body from CoinNetClient.userBody()
 * plus their own fields and post it to a path of the service. The fourth posts JSON text given by
 * the caller to a full URL. No method returns a result: replies reach only the listeners, and a
 * body that fails to build is logged and never sent.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseApiClient;
import unnamed.CoinNetClient;
import unnamed.Logger;
import unnamed.NetResponse;

/** The withdraw service's requests: records, page data, a withdraw, and a withdraw to a given URL. */
public class WithdrawNetController extends BaseApiClient {
    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "withdraw";
    }

    public void requestWithdrawRecords(String page, NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        try {
            // With org.json, put with a null page removes the key, so a null page sends only the
            // user fields.
            send("records", CoinNetClient.userBody().put("page", page), listener, errorListener);
        } catch (JSONException e) {
            Logger.errorException("WithdrawNetController", e);
        }
    }

    public void requestPageData(String page, NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        try {
            send("page", CoinNetClient.userBody().put("page", page), listener, errorListener);
        } catch (JSONException e) {
            Logger.errorException("WithdrawNetController", e);
        }
    }

    public void requestWithdraw(int source, String record, String type, NetResponse.ResponseListener<JSONObject> listener,
                  NetResponse.ErrorListener errorListener) {
        try {
            // For example, source 1, record "100" and type "coin" add
            // {"source":1,"record":"100","type":"coin"} to the user fields.
            send("apply", CoinNetClient.userBody().put("source", source).put("record", record).put("type", type), listener, errorListener);
        } catch (JSONException e) {
            Logger.errorException("WithdrawNetController", e);
        }
    }

    public void requestWithdrawByUrl(String url, String params, NetResponse.ResponseListener<JSONObject> listener, NetResponse.ErrorListener errorListener) {
        try {
            // params must be the text of a JSON object, or the JSONObject constructor throws and
            // the request is only logged; the url is used as given, not joined to the service
            // name.
            requestBuilder().url(url).body(new JSONObject(params)).onSuccess(listener).onError(errorListener).build().send();
        } catch (JSONException e) {
            Logger.errorException("WithdrawNetController", e);
        }
    }
}
