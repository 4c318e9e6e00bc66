/*
 * Receives a failure as a CommonResp with a code and a message.
 */
package com.telmeno.core.base.services.function.common;

public interface CallBackErrorListener {
    void onError(CommonResp commonResp);
}
