/*
 * A plain bean holding one result code. The int reads 0 until setResultCode runs.
 */
package com.telmeno.core.base.beans.wx;

/** The WeChat sign-in's answer: 0 when the user authorised. */
public class WxLoginResult {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
