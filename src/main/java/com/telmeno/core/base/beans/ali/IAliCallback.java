/*
 * Receives the outcome of an Alipay login: auth info on success, or a message on failure.
 */
package com.telmeno.core.base.beans.ali;

import unnamed.AliAuthInfo;

public interface IAliCallback {
    void onLoginSuccessful(AliAuthInfo authInfo);

    void onLoginFailure(String errorMsg);
}
