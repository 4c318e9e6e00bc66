/*
 * Only names its network type, in the config's own spelling; readiness and the app id come from
 * AdSource.
 */
package com.telmeno.core.meishucore;

import com.telmeno.core.adcore.ad.source.AdSource;

/** The Meishu ad network: ready once the host's config gives its app id (key list "bingomobi"). */
public class MeishuSource extends AdSource {
    @Override
    public String getSourceType() {
        return "bingomobi";
    }
}
