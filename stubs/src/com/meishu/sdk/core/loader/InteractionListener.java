// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): an ad's click listener.
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
