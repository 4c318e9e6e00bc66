/*
 * An immutable holder of the account, password and ticket for one login request; the values are
 * set once in the constructor and never checked for null.
 */
package com.telmeno.core.net.decode;

/**
 * 认证登录接口请求数据
 */
public class GameAccountLoginRequest {
    private final String account;
    private final String password;
    private final String ticket;

    public GameAccountLoginRequest(String account, String password, String ticket) {
        this.account = account;
        this.password = password;
        this.ticket = ticket;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getTicket() {
        return ticket;
    }
}
