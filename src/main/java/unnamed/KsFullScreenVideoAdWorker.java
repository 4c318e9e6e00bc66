/*
 * Loads and shows a Kuaishou full-screen video ad for one ad position. loadAd waits for the SDK to
 * be ready before it requests the ad. A successful load stores the first ad and notifies the
 * listener, while an empty result or an error moves on through loadNext and records a load
 * failure. doShow then attaches an interaction listener that maps player events onto the shared
 * IAdListener callbacks and plays the ad in portrait. The stored ad links the two phases, so
 * doShow does nothing until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdWorker extends KuaishouAdWorker {

    /**
     * Set only by a successful load and null until then, which makes doShow return without showing
     * anything.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;


    public KsFullScreenVideoAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sessionId) {
        super(ctx, source, positionConfigItem, listener, params, sessionId);

    }




    private void requestFullScreenVideoAd() {
        KsScene scene = buildSceneBuilder().build();

        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {


            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                Logger.error(AD_LOG_TAG, CipherUtil.decrypt(""));
                // Only the first ad in the list is kept; a null list, an empty list or a null
                // first entry is handled as a load failure.
                if (null != adList && adList.size()>0 && adList.get(0)!=null) {
                     fullScreenVideoAd = adList.get(0);
                    if(adListener!= null){
                        adListener.onAdLoaded();
                    }

                }else{
                    // Moves on to the next candidate source so the position can still be filled,
                    // then records why this one failed.
                    loadNext();
                    loadFailStat(CipherUtil.decrypt(""));
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {
            }

            @Override
            public void onError(int code, String msg) {
                Logger.error(AD_LOG_TAG, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + msg);
                loadNext();
                // The failure reason joins the numeric code and the message into one string.
                loadFailStat(String.valueOf(code) + CipherUtil.decrypt("") + msg);

            }

        });
    }


    @Override
    public void doShow(Activity activity) {
        // Skips showing when no ad is loaded, when the SDK reports the ad as no longer usable, or
        // when there is no activity to host it.
        if (fullScreenVideoAd == null || !fullScreenVideoAd.isAdEnable() || activity == null) {
            return;
        } else {

            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false).build();
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                    if(adListener!=null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                    if(adListener!=null){
                        // Dismissal always reports both reward completion and close, so the reward
                        // callback fires even after the video was skipped.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                    if(adListener!=null){
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                    if(adListener!=null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // Playback errors are only logged, and the listener hears nothing about them.
                    Logger.info(AD_LOG_TAG, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + extra);

                }

                @Override
                public void onVideoPlayStart() {
                    Logger.info(AD_LOG_TAG, CipherUtil.decrypt(""));
                    if(adListener!=null){
                        // The start of playback is reported to the listener as the ad being shown.
                        adListener.onAdShowed();
                    }
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity, playConfig);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void loadAd() {
        // Passes the request to runWhenSdkReady instead of calling it directly.
        runWhenSdkReady(() -> requestFullScreenVideoAd());
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the loaded ad by reflection and returns it as the SDK's AdInfo,
        // so a load must have succeeded first.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(CipherUtil.decrypt(""));
        field.setAccessible(true);
        return (AdInfo) field.get(fullScreenVideoAd);
    }
}
