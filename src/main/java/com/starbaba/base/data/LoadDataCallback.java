/*
 * Reports a load's outcome: a data object on success, a message on failure.
 */
package com.starbaba.base.data;

public interface LoadDataCallback {
    void onLoadingSuccess(Object data);

    void onLoadingFailed(String message);
}
