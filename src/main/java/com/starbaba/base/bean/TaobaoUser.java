/*
 * Carries one write-only user id to the account service's login and associate calls.
 */
package com.starbaba.base.bean;

/** A Taobao account to log in or associate with. */
public class TaobaoUser {
    private String userId;

    public void setUserId(String userId) { this.userId = userId; }
}
