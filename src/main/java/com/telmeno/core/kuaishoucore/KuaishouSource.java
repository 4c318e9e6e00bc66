/*
 * Extends the setup in AdSource so that the Kuaishou SDK is started only once the configuration
 * has made the source ready.
 */
package com.telmeno.core.kuaishoucore;

import android.content.Context;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.kwad.sdk.api.KsAdSDK;

import unnamed.AdConfig2;

/** The Kuaishou ad network, its SDK started with the app id: ready once the host's config gives its app id (key list "KUAISHOU"). */
public class KuaishouSource extends AdSource {
    @Override
    public String getSourceType() {
        return "KUAISHOU";
    }

    @Override
    public void init(Context context, AdConfig2 config) {
        // super.init must run first because isReady and getAppId depend on the config it applies;
        // without an app id the SDK is never initialised.
        super.init(context, config);
        if (isReady()) {
            KsAdSDK.init(context, getAppId());
        }
    }
}
