/*
 * Shares one Gson, which is thread-safe, for reading JSON into a class and writing objects back to
 * JSON.
 */
package com.starbaba.base.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
