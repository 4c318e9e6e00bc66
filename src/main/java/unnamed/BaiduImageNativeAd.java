/*
 * Passes a null context to BaiduNativeAd and overrides getMediaView to return null, so this ad
 * never offers a video view.
 */
package unnamed;

import android.view.View;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.telmeno.core.adcore.core.IAdListener;

/** A Baidu native ad shown by its images: BaiduNativeAd without the video view. */
public class BaiduImageNativeAd extends BaiduNativeAd {
    public BaiduImageNativeAd(NativeResponse nativeResponse, IAdListener listener) {
        super(null, nativeResponse, listener);
    }

    @Override
    public View getMediaView() {
        return null;
    }
}
