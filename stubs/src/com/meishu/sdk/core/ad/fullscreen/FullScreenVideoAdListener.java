// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): a full-screen video's load and show events.
package com.meishu.sdk.core.ad.fullscreen;

import com.meishu.sdk.core.loader.AdListener;

public interface FullScreenVideoAdListener extends AdListener<FullScreenVideoAd> {
    void onVideoCompleted();
}
