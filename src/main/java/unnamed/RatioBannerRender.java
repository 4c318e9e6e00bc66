/*
 * A banner render that, before the inherited rendering, applies its ratio to the container when
 * the ratio is positive and the container is a RatioLayout.
 */
package unnamed;

import com.telmeno.core.adcore.ad.view.RatioLayout;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class RatioBannerRender extends AdvancedBannerRender {

    public RatioBannerRender(RatioLayout container) {
        super(container);
    }

    @Override
    public void render(NativeAdData<?> adData) {
        // A ratio of zero or less leaves the container's current ratio unchanged.
        if(ratio>0){
            if(container instanceof RatioLayout){
                ((RatioLayout)container).setRatio(ratio);
            }
        }
        super.render(adData);
    }
}
