/*
 * Exposes a saved user's token and gender through getters only; nothing here sets them.
 */
package com.starbaba.base.bean;

/** The saved user's facts. */
public class UserInfo {
    private String access_token;
    private int gender;

    public String getAccess_token() { return access_token; }
    public int getGender() { return gender; }
}
