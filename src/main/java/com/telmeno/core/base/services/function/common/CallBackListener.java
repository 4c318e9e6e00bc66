/*
 * Receives a successful result of type T.
 */
package com.telmeno.core.base.services.function.common;

public interface CallBackListener<T> {
    void onSuccess(T data);
}
