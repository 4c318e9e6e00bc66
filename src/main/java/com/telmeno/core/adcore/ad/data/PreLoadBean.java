/*
 * Holds the parsed preload list, where each entry pairs a placement id with its vAdPosId.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/** The server's list of placements to preload, and how many load at a time. */
public class PreLoadBean {
    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
