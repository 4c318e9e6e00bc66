/*
 * Loads one Kuaishou SDK native ad and reports the outcome to the IAdListener. The request goes
 * through runWhenSdkReady. The first ad in the returned list is kept in nativeAd and wrapped,
 * together with the listener, in KsNativeAdData. An error callback or an empty result calls
 * loadNext and records a load-failure stat. Showing delegates to renderNativeView. The advertiser
 * info is read by reflection from the kept ad, so it needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 原生广告
 */
public class NativeAdAdapter extends KuaishouAdWorker {
    /**
     * Stays null until onNativeAdLoad receives a usable ad. Until then getAdvertisersInformation
     * throws a NullPointerException.
     */
    private KsNativeAd nativeAd;

    public NativeAdAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sessionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sessionId);
    }

    @Override
    public void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public void loadAd() {
        runWhenSdkReady(() -> {
            KsAdSDK.getLoadManager().loadNativeAd(buildSceneBuilder().build(), new KsLoadManager.NativeAdListener() {
                @Override // com.kwad.sdk.api.KsLoadManager.NativeAdListener
                public void onError(int i, String str) {
                    // The SDK error code and message are joined with decrypted text into the
                    // failure stat. loadNext hands the request to the next source.
                    Logger.info(NativeAdAdapter.this.AD_LOG_TAG, CipherUtil.decrypt(""));
                    NativeAdAdapter.this.loadNext();
                    NativeAdAdapter.this.loadFailStat(i + CipherUtil.decrypt("") + str);
                }

                @Override // com.kwad.sdk.api.KsLoadManager.NativeAdListener
                public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                    // A null list, an empty list and a null first element are all treated like an
                    // SDK error. onAdLoaded is not called in these cases.
                    if (list == null || list.isEmpty() || list.get(0) == null) {
                        NativeAdAdapter.this.loadNext();
                        NativeAdAdapter.this.loadFailStat(CipherUtil.decrypt(""));
                        return;
                    }
                    // Only the first ad is kept, and any further ads in the list are dropped.
                    NativeAdAdapter.this.nativeAd = list.get(0);
                    NativeAdAdapter.this.nativeAdData = new KsNativeAdData(NativeAdAdapter.this.nativeAd, NativeAdAdapter.this.adListener);
                    // The listener may be absent, in which case the load succeeds without any
                    // notification.
                    if (NativeAdAdapter.this.adListener != null) {
                        NativeAdAdapter.this.adListener.onAdLoaded();
                    }
                }
            });
        });
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the runtime class of the ad, not its superclasses. A
        // missing field throws NoSuchFieldException and a field of another type fails the AdInfo
        // cast, and both propagate through throws Throwable.
        Field declaredField = this.nativeAd.getClass().getDeclaredField(CipherUtil.decrypt(""));
        declaredField.setAccessible(true);
        return (AdInfo) declaredField.get(this.nativeAd);
    }
}
