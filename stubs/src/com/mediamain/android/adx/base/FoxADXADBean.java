// Stand-in for the TuiA/Fox ad SDK (com.mediamain.android): a cached ADX ad's request.
package com.mediamain.android.adx.base;

public class FoxADXADBean {
    private final String requestTid;

    public FoxADXADBean(String requestTid) {
        this.requestTid = requestTid;
    }

    public String getRequestTid() {
        return requestTid;
    }
}
