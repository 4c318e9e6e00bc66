// Stand-in for the TuiA/Fox ad SDK (com.mediamain.android): the user data it may use (OAID, consent).
package com.mediamain.android.controller;

public class FoxUserDataController {
    private static final FoxUserDataController instance = new FoxUserDataController();
    private String oaid;

    public static FoxUserDataController getInstance() {
        return instance;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }

    public void setUserAgree(boolean agree) {
    }
}
