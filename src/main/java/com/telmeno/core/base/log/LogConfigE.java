/*
 * Log categories whose value is just the constant's name: AD_LOAD.getValue() returns "AD_LOAD".
 */
package com.telmeno.core.base.log;

/** Log categories; a tag that contains a category's value belongs to it. */
public enum LogConfigE {
    USER_TAG, AD_LOAD, HIGH_ECPM, AD_SOURCE, AD_STATIST_LOG, AD_STAT_UPLOAD_TAG, RECORD_AD_SHOW_COUNT,
    NET_REQUEST, INNER_SENSORS_DATA, WIND_CONTROL, BEHAVIOR, PUSH, AD_LOADER_INTERCEPT, AD_CACHE_NOTIFY;

    public String getValue() {
        return name();
    }
}
