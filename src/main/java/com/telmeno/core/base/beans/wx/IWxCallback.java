/*
 * Receives WeChat results: the raw SDK response, the server's user login result and the
 * authorisation result.
 */
package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWxCallback {
    void onResp(BaseResp baseResp);

    void loginCallback(WxUserLoginResult wxUserLoginResult);

    void onWxLoginAuthorizeResult(WxLoginResult result);
}
