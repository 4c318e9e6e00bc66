/*
 * Reports an asynchronous result as data on success or as a message on failure.
 */
package com.starbaba.base.callback;

public interface MallCallback {
    void onSuccess(Object data);

    void onFail(String message);
}
