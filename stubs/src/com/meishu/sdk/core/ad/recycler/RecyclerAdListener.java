// Stand-in for the Meishu ad SDK (com.meishu.sdk.core): a native (feed) ad load's result.
package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.loader.AdPlatformError;

import java.util.List;

public interface RecyclerAdListener {
    void onAdLoaded(List<RecyclerAdData> ads);

    void onAdError(AdPlatformError error);
}
