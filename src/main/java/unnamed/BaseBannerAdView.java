/*
 * A base for banner ad views that attaches a countdown presenter when a text view is available and
 * renders the banner with an AdvancedBannerRender. Subclasses supply the text view and may
 * override getImageStyle to choose an image style.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public abstract class BaseBannerAdView extends AdBannerBase implements AdViewHolderView {

    private CountdownPresenter presenter;

    public BaseBannerAdView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // This runs inside the constructor, so a subclass's getTextView override executes before
        // that subclass's own fields are initialised.
        initPresenter();
    }
    public void initPresenter(){
        TextView countTextView = getTextView();
        if(countTextView != null) {
            setPresenter(new CountdownRender(countTextView));
        }
    }

    public void setPresenter(CountdownPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bindData(NativeAdData<?> data) {
        super.bindData(data);
    }

    @Override
    public void setViewState(int state) {
        // View state changes are dropped when no presenter exists, for example when getTextView
        // returned null.
        if(presenter != null) {
            presenter.setViewState(state);
        }
    }

    @Override
    public void renderBanner() {
        AdvancedBannerRender advancedBannerRender = new AdvancedBannerRender(getBannerContainer());
        int imageStyle = getImageStyle();
        // Zero means no style was chosen, so the render keeps its own default.
        if(imageStyle != 0) {
            advancedBannerRender.setImageStyle(imageStyle);
        }
        setBannerRender(advancedBannerRender);
    }

    @Override
    public void setRefreshEnabled(boolean refreshEnabled) {

    }

    @AdvancedBannerRender.ImageStyle
    public int getImageStyle(){
        return 0;
    }
}
