/*
 * Wraps a KsDrawAd as a draw-ad worker. loadAd runs the request only through runWhenSdkReady. On
 * success it keeps the first ad in the list, attaches a listener that forwards clicks and shows to
 * adListener, and reports onAdLoaded. An empty result or an error moves on through loadNext and
 * records a load failure. doShow later adds the ad's draw view into the banner container from
 * params, and getAdvertisersInformation reads the ad's template by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdAdapter extends KuaishouAdWorker {

    /**
     * Null until a load succeeds; doShow and getAdvertisersInformation both depend on it.
     */
    private KsDrawAd drawAd;

    /**
     * Kept so doShow can set it on drawAd again before the view is added.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public KsDrawAdAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sessionId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sessionId);
    }

    @Override
    public void doShow(Activity act) {
        // Adds the view only if it has no parent, so a second doShow does nothing and addView is
        // not called on a view that is already attached.
        if (drawAd != null && act != null && drawAd.getDrawView(act).getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                drawAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(act));
            }
        }
    }

    /**
     * Reads a declared field of drawAd's runtime class with access forced on. It returns the first
     * entry of the template's adInfoList, or null when the template is null or the list is empty.
     * If drawAd is null or the field is missing, it throws.
     */
    @Override
    public Object getAdvertisersInformation() throws Throwable {
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode("") + "adTemplate");
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(drawAd);
        if(adTemplate != null && adTemplate.adInfoList.size() > 0){
            return adTemplate.adInfoList.get(0);
        }
        return null;
    }

    @Override
    public void loadAd() {
        runWhenSdkReady(() -> requestDrawAd());
    }
    private void requestDrawAd(){
        KsAdSDK.getLoadManager().loadDrawAd(buildSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                Logger.error(AD_LOG_TAG, StringDecoder.decode(""));
                // Only the first element is used; a null list, an empty list or a null first entry
                // all count as load failures.
                if (list !=null && list.size()>0 && list.get(0) != null){
                    drawAd = list.get(0);

                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(""));
                            if(adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayPause() {
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(""));
                        }


                        @Override
                        public void onVideoPlayEnd() {
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayStart() {
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayError() {
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(""));
                        }

                        @Override
                        public void onAdShow() {
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    };
                    // The listener is set right after load as well as in doShow.
                    drawAd.setAdInteractionListener(interactionListener);
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else {
                    // The next source is requested before the failure stat is recorded.
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
            }

            // Handled like an empty result, except that the stat carries the SDK code and message.
            @Override
            public void onError(int code, String errormsg) {
                Logger.error(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + errormsg);

                loadNext();
                loadFailStat(code + StringDecoder.decode("") + errormsg);
            }
        });
    }

}
