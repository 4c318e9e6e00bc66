/*
 * Adapts a NativeResponse from the Baidu ad SDK to the NativeAdData model: the text, icon, image
 * and logo getters read straight from the wrapped response, and getMediaView lazily builds an
 * XNativeView. Click and exposure tracking is wired in registerViews, whose SDK callbacks forward
 * to the inherited notifyAdClicked and notifyAdShowed. registerView falls back to registerViews
 * when the parent class lacks an expected list-based method.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAdData<NativeResponse> {
    /**
     * Created on the first getMediaView call and reused afterwards, so the native item is bound
     * and rendered only once.
     */
    private XNativeView nativeView;
    private Context context;

    public BaiduNativeAd(Context context, NativeResponse nativeResponse, IAdListener baseListener) {
        super(nativeResponse, baseListener);
        this.context = context;
    }

    @Override
    public void registerView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        // Reflection checks whether NativeAdData declares a (ViewGroup, List) method under a name
        // from CipherUtil; a NoSuchMethodException clears the flag.
        boolean findMethod = true;
        try {
            NativeAdData.class.getDeclaredMethod(CipherUtil.decrypt(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            findMethod = false;
        }

        if (!findMethod) {
            Logger.warn(null, CipherUtil.decrypt(""));
            // Without that method, the single click view is wrapped in a one-element list and
            // handled by this class's registerViews.
            List<View> views = new ArrayList<>();
            views.add(view);
            registerViews(viewGroup, views);
        } else {
            super.registerView(viewGroup, view);
        }
    }

    @Override
    public void registerViews(@NonNull ViewGroup containView, @NonNull List<View> clickViews) {
        // Nothing is registered when the ad data is missing or the click list is empty.
        if (adData != null && clickViews != null && clickViews.size() > 0) {
            ViewGroup container = containView;
            // When no container is given, the first click view is used if it is itself a
            // ViewGroup, otherwise its parent; if it has no parent, the container stays null.
            if (container == null) {
                View tempView = clickViews.get(0);
                if (tempView instanceof ViewGroup) {
                    container = (ViewGroup) tempView;
                } else if (tempView.getParent() != null) {
                    container = (ViewGroup) tempView.getParent();
                }
            }
            // The chosen container is captured as the anchor passed to recordImpression on
            // exposure.
            final View anchor = container;
            // The same list is passed for both list parameters of registerViewForInteraction.
            adData.registerViewForInteraction(container, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    Logger.warn(null, CipherUtil.decrypt(""));
                    BaiduNativeAd.this.notifyAdClicked();
                }

                @Override
                public void onADExposed() {
                    Logger.warn(null, CipherUtil.decrypt(""));
                    adData.recordImpression(anchor);
                    BaiduNativeAd.this.notifyAdShowed();
                }

                @Override
                public void onAdUnionClick() {

                }

                @Override
                public void onADExposureFailed(int i) {

                }

                @Override
                public void onADStatusChanged() {

                }
            });
        }
    }

    @Override
    public int getAdLogoResId() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdLogoUrl() {
        return adData.getBaiduLogoUrl();
    }

    @Override
    public View getMediaView() {
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(adData);
            nativeView.render();
        }
        return nativeView;
    }

    @Override
    public String getButtonText() {
        int resId = isDownloadAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return AdSdkManager.getApplication().getResources().getString(resId);
    }

    @Override
    public String getDescription() {
        return adData.getDesc();
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once and cached in the inherited imageUrls field. A single image URL
        // takes priority over the multi-picture list, and an ad with neither caches an empty list
        // that later calls return unchanged.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                imageUrls.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                imageUrls.addAll(adData.getMultiPicUrls());
            }
        }
        return imageUrls;
    }

    @Override
    public String getBrandName() {
        return adData.getBrandName();
    }

    @Override
    public String getSourceName() {
        return CipherUtil.decrypt("");
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public boolean isDownloadAd() {
        // Action type 2 marks a download ad, which also switches the button label in
        // getButtonText.
        return adData.getAdActionType() == 2;
    }

    @Override
    public void destroy() {
    }
}
