package unnamed;

import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.view.RatioLayout;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class RatioBannerRender extends AdvancedBannerRender {

    public RatioBannerRender(RatioLayout container) {
        super(container);
    }

    @Override
    public void render(NativeAdData<?> adData) {
        float ratio = this.ratio;
        if(ratio>0){
            ViewGroup container = this.container;
            if(container instanceof RatioLayout){
                ((RatioLayout)container).setRatio(ratio);
            }
        }
        super.render(adData);
    }
}
