package com.telmeno.core.base.beans.wx;

/** The user's login result from the server: where the request came from. */
public class WxUserLoginResult {
    private String currentCity;
    private String currentIp;
    private String userId;

    public String getCurrentCity() { return currentCity; }
    public String getCurrentIp() { return currentIp; }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
