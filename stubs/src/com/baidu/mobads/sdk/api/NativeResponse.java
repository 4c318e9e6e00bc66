// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): one native (feed) ad.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.HashMap;
import java.util.List;

public interface NativeResponse {
    interface AdInteractionListener {
        void onAdClick();

        void onADExposed();

        void onAdUnionClick();

        void onADExposureFailed(int reason);

        void onADStatusChanged();
    }

    String getECPMLevel();

    void biddingSuccess(String price);

    void biddingFail(String tag, HashMap<String, Object> params);

    int getStyleType();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    void recordImpression(View view);

    String getBaiduLogoUrl();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBrandName();

    String getTitle();

    int getAdActionType();
}
