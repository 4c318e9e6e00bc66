/*
 * Turns a Gson JsonObject into an OkHttp request body from its toString text, tagged as UTF-8
 * JSON.
 */
package com.starbaba.base.net;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A JSON request body. */
public class CustomBody {
    public static RequestBody getData(JsonObject data) {
        return RequestBody.create(data.toString(), MediaType.get("application/json; charset=utf-8"));
    }
}
