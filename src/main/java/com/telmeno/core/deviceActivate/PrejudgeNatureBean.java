/*
 * A plain data holder whose public fields are read and written directly; isNature returns only the
 * server's isNatureChannel flag and ignores isLogicNature.
 */
package com.telmeno.core.deviceActivate;

import java.util.List;

/** The server's channel and attribution answer for this device; code is set on the client (200 ok, -1 no network, -2 privacy refused, 500 failed). */
public class PrejudgeNatureBean {
    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    public List<String> packageNameList;
    public boolean isLogicNature;

    public boolean isNature() {
        return isNatureChannel;
    }
}
