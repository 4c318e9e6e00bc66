// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): a bound native ad's events.
package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.loader.InteractionListener;

public interface RecylcerAdInteractionListener extends InteractionListener {
    void onAdExposure();
}
