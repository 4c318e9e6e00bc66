/*
 * Loads a single native ad through the Pangle TTAdNative API, keeps it for showing and
 * destruction, and reports success to adListener or falls through to the next source via loadNext
 * on failure. The same ad slot builder serves both the normal load and the bidding-token request.
 * Advertiser details are read by reflection from the loaded ad, so loadAd must have succeeded
 * before getAdvertisersInformation is called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeAdLoader extends CsjAdWorker {
    /**
     * Null until onNativeAdLoad receives a non-empty list; afterwards it backs
     * getAdvertisersInformation and is destroyed in destroy.
     */
    private TTNativeAd nativeAd;

    public ToutiaoNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, adSource, item, listener, params, sessionId);
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a field declared on the superclass of the ad's runtime class, using a name
        // produced by CipherUtil.decrypt, then calls a no-argument method on that field's value
        // and casts the result to JSONObject; a missing field or method throws, and a null
        // nativeAd throws before any reflection.
        Field field = this.nativeAd.getClass().getSuperclass().getDeclaredField(CipherUtil.decrypt(""));
        field.setAccessible(true);
        Object target = field.get(this.nativeAd);
        Method method = target.getClass().getDeclaredMethod(CipherUtil.decrypt(""));
        return (JSONObject)method.invoke(target);
    }
    @Override
    public void destroy() {
        // Guards the case where destroy is called before any ad loaded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }
    @Override
    public void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }
    @Override
    public void loadAd() {
        createAdNative().loadNativeAd(buildNativeAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // Moves on to the next source before recording the failure, with the code and
                // message concatenated around a string from CipherUtil.decrypt.
                ToutiaoNativeAdLoader.this.loadNext();
                loadFailStat(code + CipherUtil.decrypt("") + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    // The slot requests one ad, so only the first element is used.
                    nativeAd = ads.get(0);
                    ToutiaoNativeAdLoader.this.setRequestIds(nativeAd.getMediaExtraInfo());
                    nativeAdData = new TtNativeAdData(nativeAd, adListener, ToutiaoNativeAdLoader.this);
                    Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                    // Loading completes even with no listener; the ad is still kept for a later
                    // show.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                } else {
                    // A null or empty list is handled like an error: next source first, then a
                    // failure stat.
                    ToutiaoNativeAdLoader.this.loadNext();
                    loadFailStat(CipherUtil.decrypt(""));
                }
            }
        });
    }

    @Override
    public String getS2sRequestUrl() {
        // Builds the token from the same slot as a real load, so it carries the bid markup when
        // adMarkup is set.
        return TTAdSdk.getAdManager().getBiddingToken(buildNativeAdSlot(), false, 2);
    }

    private AdSlot buildNativeAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // With markup from a prior bid, the slot requests that specific bid rather than a plain
        // waterfall fill.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Extras are applied last so they can override the defaults set above.
        applyBuilderExtras(builder);
        return builder.build();
    }
}
