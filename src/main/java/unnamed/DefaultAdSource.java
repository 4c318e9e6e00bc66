/*
 * An AdSource that needs no setup: init reports success at once, and its source type comes from
 * CipherUtil.decrypt.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.source.AdSource;

/** The SDK's own default source: nothing to start. */
public class DefaultAdSource extends AdSource {
    @Override
    public String getSourceType() {
        return CipherUtil.decrypt("");
    }

    @Override
    public void init(Context context, AdConfig2 config) {
        initSucceed();
    }
}
