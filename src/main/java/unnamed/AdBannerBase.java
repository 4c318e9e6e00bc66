/*
 * The constructor calls getLayoutId before any subclass field is initialised, so that method must
 * not depend on subclass fields. bindData fills each slot through a chain of getters that all
 * default to null. For each slot the first non-null view wins, and a slot with no view is skipped.
 * When getBannerContainer gives a container, a new banner render is made on every bind. The ad is
 * finally registered with the root view and the first click view found.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * A native ad style view: inflates its layout into the parent, then fills the views its style names (each
 * under any of its getters' names) from the ad, renders the banner, and registers the click view.
 */
public abstract class AdBannerBase implements AdViewHolder, IAdView {
    protected final ViewGroup rootView;
    protected final ViewGroup container;
    private AdvancedBannerRender bannerRender;

    public AdBannerBase(Context context, ViewGroup parent) {
        // rootView and container are the same group; with attachToRoot false, inflate returns the
        // inflated view itself, and addView attaches it explicitly.
        container = rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        parent.addView(rootView);
    }

    public abstract int getLayoutId();

    @Override
    public void bindAd(NativeAdData<?> adData) {
        bindData(adData);
    }

    public void bindData(NativeAdData<?> adData) {
        setText(getTitleView(), adData.getTitle());
        // Candidates are tried in order: if a style overrides both getDescView and getBodyView,
        // only the desc view gets the description.
        setText(first(getDescView(), getDescriptionView(), getAdDescView(), getSubTitleView(), getSubtitleView(),
                getBodyView(), getInfoView()), adData.getDescription());
        setText(first(getButtonText(), getAdButtonText(), getAdButton(), getButtonView(), getActionButton(),
                getCallToActionView()), adData.getButtonText());
        setText(getIconNameView(), adData.getBrandName());
        loadImage(getIconView(), adData.getIconUrl());
        // A logo resource wins over a logo URL: a non-zero resource id is set directly; otherwise
        // the URL is loaded, and loadImage skips a null tag view or a null URL.
        ImageView tag = first(getAdTagView(), getTagView(), getTagIcon(), getBadgeView());
        if (tag != null && adData.getAdLogoResId() != 0) {
            tag.setImageResource(adData.getAdLogoResId());
        } else {
            loadImage(tag, adData.getAdLogoUrl());
        }
        // Creates a new render only when a container exists; with none, a render set earlier
        // through setBannerRender is kept and reused.
        renderBanner();
        if (bannerRender != null) {
            bannerRender.render(adData);
        }
        View clickView = first(getClickView(), getClickableView(), getAdButtonView(), getButton(), getAdView(), getView());
        // Falls back to the root, so the ad always has a click target.
        adData.registerView(rootView, clickView != null ? clickView : rootView);
    }

    @SafeVarargs
    private static <V extends View> V first(V... views) {
        for (V view : views) {
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    private static void loadImage(ImageView view, String url) {
        if (view != null && url != null) {
            ImageLoader.getInstance().displayImage(url, view, ImageOptions.defaultOptions());
        }
    }

    /**
     * A hook called by bindData; an override that skips initBannerRender stops the built-in render
     * from being created.
     */
    public void renderBanner() {
        initBannerRender();
    }

    public void initBannerRender() {
        if (getBannerContainer() != null) {
            setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        }
    }

    public void setBannerRender(AdvancedBannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    /**
     * Null by default, which leaves banner rendering to a render set through setBannerRender.
     */
    public ViewGroup getBannerContainer() { return null; }

    @Override
    public View getCloseView() { return getCloseButton(); }
    public View getCloseButton() { return null; }

    /** The countdown text of an interaction style. */
    public TextView getTextView() { return getCountdownView(); }
    /**
     * getTextView falls through to getCountdownView and then to getCountdownText, so a style may
     * override whichever name it uses.
     */
    public TextView getCountdownView() { return getCountdownText(); }
    public TextView getCountdownText() { return null; }

    @Override
    public void setViewState(int state) { }

    /**
     * Click target candidates in the order bindData tries them; if all are null, the root view
     * takes the clicks.
     */
    public View getClickView() { return null; }
    public View getClickableView() { return null; }
    public View getAdButtonView() { return null; }
    public View getButton() { return null; }
    public View getAdView() { return null; }
    public View getView() { return null; }

    /**
     * A style may override either name; overriding getTitleView hides getAdTitleView.
     */
    public TextView getTitleView() { return getAdTitleView(); }
    public TextView getAdTitleView() { return null; }

    public TextView getDescView() { return null; }
    public TextView getDescriptionView() { return null; }
    public TextView getAdDescView() { return null; }
    public TextView getSubTitleView() { return null; }
    public TextView getSubtitleView() { return null; }
    public TextView getBodyView() { return null; }
    public TextView getInfoView() { return null; }

    /**
     * Button text candidates, tried in this order by bindData.
     */
    public TextView getButtonText() { return null; }
    public TextView getAdButtonText() { return null; }
    public TextView getAdButton() { return null; }
    public TextView getButtonView() { return null; }
    public TextView getActionButton() { return null; }
    public TextView getCallToActionView() { return null; }

    /**
     * The icon image slot; a null view or a null icon URL skips the image load.
     */
    public ImageView getIconView() { return null; }
    public TextView getIconNameView() { return null; }

    /**
     * Ad logo candidates, tried in this order.
     */
    public ImageView getAdTagView() { return null; }
    public ImageView getTagView() { return null; }
    public ImageView getTagIcon() { return null; }
    public ImageView getBadgeView() { return null; }

    public ImageView getMainImageView() { return null; }
    public ImageView getImageView() { return null; }
    public ImageView getBannerImage() { return null; }
    public ImageView getCoverView() { return null; }

    public View getLogoView() { return null; }
    public View getAdChoicesView() { return null; }

    public ViewGroup getShakeGroup() { return null; }

    public void setMarqueeVisible(boolean visible) { }
    public void setMarqueeActive(boolean active) { }

    public void onRecycle() { }
    public void releaseResources() { }

    public void setRefreshEnabled(boolean refreshEnabled) { }
}
