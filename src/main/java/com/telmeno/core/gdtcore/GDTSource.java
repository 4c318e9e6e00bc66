/*
 * Only names its network type; looking up the app id and deciding readiness come from AdSource.
 */
package com.telmeno.core.gdtcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/** The GDT (Tencent) ad network: ready once the host's config gives its app id (key list "GDT"). */
public class GDTSource extends AdSource {
    @Override
    public String getSourceType() {
        return "GDT";
    }
}
