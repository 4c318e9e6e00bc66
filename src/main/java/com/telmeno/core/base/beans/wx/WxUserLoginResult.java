package com.telmeno.core.base.beans.wx;

/** The account the server gives this device (login by device). */
public class WxUserLoginResult {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
