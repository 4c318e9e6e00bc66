/*
 * Holds the fields of the login verification response through plain getters and setters; the adult
 * flag is kept as the int the server sends and exposed as a boolean.
 */
package com.telmeno.core.net.decode;

import androidx.annotation.NonNull;

import unnamed.CipherUtil;

/**
 * 认证登录接口相应数据
 */

public class GameAccountLoginResponse {
    // 设备ID
    private String deviceId;
    // 是否成年人 1:表示成年
    private int isAdult;
    // 未成年人可游玩游戏时间
    private float juvenilesPlayGameMaxHour;
    // 认证token
    private String token;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Only the value 1 counts as adult; 0, the unset default, and any other number all return
     * false.
     */
    public boolean getIsAdult() {
        return isAdult == 1;
    }

    public float getJuvenilesPlayGameMaxHour() {
        return juvenilesPlayGameMaxHour;
    }

    public String getToken() {
        return token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIsAdult(int isAdult) {
        this.isAdult = isAdult;
    }

    public void setJuvenilesPlayGameMaxHour(float juvenilesPlayGameMaxHour) {
        this.juvenilesPlayGameMaxHour = juvenilesPlayGameMaxHour;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @NonNull
    @Override
    public String toString() {
        // Joins the class name, device ID, play-hour limit and token with labels from
        // CipherUtil.decrypt; isAdult is not included.
        return GameAccountLoginResponse.class.getSimpleName() + CipherUtil.decrypt("") + deviceId + CipherUtil.decrypt("") + juvenilesPlayGameMaxHour + CipherUtil.decrypt("") + token;
    }
}
