/*
 * Loads and shows one interstitial express ad through the bytedance open ad SDK. loadAd requests
 * one ad with a slot built from the position id, an optional bid markup and a size chosen by the
 * configured ad style, keeps the first ad, attaches download and interaction listeners and renders
 * it. Render success reports loaded, while load errors, an empty result and render failures call
 * loadNext. doShow later reattaches the listeners and shows the ad on an activity, and destroy
 * releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TTExpressAdWorker extends CsjAdWorker {

    private TTNativeExpressAd expressAd;
    /**
     * Read once from the position config and used only to choose the accepted view height.
     */
    private int adStyle;

    public TTExpressAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener listener, AdWorkerParams params, String sessionId) {
        super(ctx, adSource, config, listener, params, sessionId);
        adStyle = config.getAdStyle();
    }

    private AdSlot buildExpressAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder();
        builder.
                setCodeId(positionId).
                setSupportDeepLink(true).
                setAdCount(1).
                setExpressViewAcceptedSize(350, expressWidthFor(350)).
                setImageAcceptedSize(640, 320);
        // When a bid markup is present the slot carries it through withBid.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        applyBuilderExtras(builder);
        return builder.build();
    }

    /**
     * Gives the height for width w, dividing before multiplying: with w = 350, style 52 gives 350,
     * style 53 gives 350 / 2 * 3 = 525 and style 54 gives 350 / 3 * 2 = 116 * 2 = 232, and any
     * other style gives 0.
     */
    private int expressWidthFor(int w) {
        if (adStyle == 52) { // 1:1
            return w;
        } else if (adStyle == 53) { // width:height 2:3
            return w / 2 * 3 ;
        }else if (adStyle == 54) { // width:height 3:2
            return w / 3 * 2 ;
        } else {
            return 0;
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd!= null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    /**
     * Set once an ad has loaded and applied again in doShow, so it is null before the first
     * successful load.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    @Override
    public void doShow(Activity activity) {
        // Nothing is shown before an ad has loaded or after destroy has cleared it.
        if (expressAd == null || activity == null) {
            return;
        }
        // Listeners are set again just before showing so this worker gets download and interaction
        // events at show time.
        expressAd.setDownloadListener(new DownloadListener(this));
        expressAd.setExpressInteractionListener(interactionListener);
        expressAd.showInteractionExpressAd(activity);
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the SDK ad object by reflection and calls a no-argument method
        // on its value to get a JSONObject, and any reflection error is thrown to the caller as
        // the declared Throwable.
        Class clazz = expressAd.getClass();
        Field f = clazz.getDeclaredField(CipherUtil.decrypt(""));
        f.setAccessible(true);
        Object object = f.get(expressAd);
        Method method = object.getClass().getDeclaredMethod(CipherUtil.decrypt(""));
        return (JSONObject) method.invoke(object);
    }

    @Override
    public void loadAd() {
        createAdNative().loadInteractionExpressAd(buildExpressAdSlot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error log and the failure stat both carry the error code and the message.
                Logger.error(AD_LOG_TAG, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + message);
                TTExpressAdWorker.this.loadFailStat(code + CipherUtil.decrypt("") + message);
                TTExpressAdWorker.this.loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // A null or empty result calls loadNext without recording a failure stat.
                if (ads == null || ads.size() == 0) {
                    TTExpressAdWorker.this.loadNext();
                    return;
                }
                // Only the first ad is kept, matching setAdCount(1).
                expressAd = ads.get(0);
                TTExpressAdWorker.this.setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new DownloadListener(TTExpressAdWorker.this));
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                        if (TTExpressAdWorker.this.adListener != null) {
                            TTExpressAdWorker.this.adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                        if (TTExpressAdWorker.this.adListener != null) {
                            TTExpressAdWorker.this.adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                        if (TTExpressAdWorker.this.adListener != null) {
                            TTExpressAdWorker.this.adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        Logger.error(AD_LOG_TAG, CipherUtil.decrypt("") + message);
                        TTExpressAdWorker.this.loadNext();
                    }

                    // onAdLoaded fires only once rendering succeeds, not when the ad data arrives.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (TTExpressAdWorker.this.adListener != null) {
                            TTExpressAdWorker.this.adListener.onAdLoaded();
                        }
                    }

                };
                expressAd.setExpressInteractionListener(interactionListener);
                // The result of rendering arrives through the interaction listener set just above.
                expressAd.render();
            }
        });
    }

    @Override
    public String getS2sRequestUrl() {
        // Returns the SDK bidding token for a new slot built the same way loadAd builds it.
        return TTAdSdk.getAdManager().getBiddingToken(buildExpressAdSlot(), true, 2);
    }
}
