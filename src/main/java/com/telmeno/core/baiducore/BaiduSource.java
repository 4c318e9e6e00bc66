/*
 * Identifies the Baidu network by the source type string "BAIDU", which is all this subclass adds
 * to AdSource.
 */
package com.telmeno.core.baiducore;

import com.telmeno.core.adcore.ad.source.AdSource;

/** The Baidu ad network: ready once the host's config gives its app id (key list "BAIDU"). */
public class BaiduSource extends AdSource {
    @Override
    public String getSourceType() {
        return "BAIDU";
    }
}
