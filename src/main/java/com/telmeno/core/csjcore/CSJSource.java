/*
 * Identifies the CSJ network by the source type string "CSJ", the only thing this subclass adds to
 * AdSource.
 */
package com.telmeno.core.csjcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/** The CSJ (Pangle) ad network: ready once the host's config gives its app id (key list "CSJ"). */
public class CSJSource extends AdSource {
    @Override
    public String getSourceType() {
        return "CSJ";
    }
}
