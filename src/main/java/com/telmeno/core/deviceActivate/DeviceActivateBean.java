/*
 * Adds the activation-only fields to the prejudge answer, so one object carries both;
 * ActivateBeanStore keeps the whole object on the device as a JSON string.
 */
package com.telmeno.core.deviceActivate;

import java.util.List;

/** The daily activation answer: the prejudge fields plus the second attribution, the user status and the report codes the server accepts. */
public class DeviceActivateBean extends PrejudgeNatureBean {
    public SecondaryAttribution secondaryAttribution;
    public int status;
    public List<String> customizeCodeList;

    public static class SecondaryAttribution {
        public long reCallTime;
    }
}
