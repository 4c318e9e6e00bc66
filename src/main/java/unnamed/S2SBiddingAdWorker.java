/*
 * Base for ad loaders that take part in server-side bidding. A server bid reaches applyBidResult,
 * which stores the token, price and notice URLs, sets the source eCPM and tells the parent group.
 * The group then calls requestS2sMaterial to load the material, and calls biddingECPMWin or
 * biddingECPMLoss once bidding is decided. Win and loss record prices as the eCPM times 100,
 * rounded, and send notices through hooks that do nothing unless overridden.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * The base of a loader that bids on the server (S2S): loadAfterInit gets a price first (applyBidResult tells the
 * group), and requestS2sMaterial loads the material (loadAd) when the group asks for it.
 */
public abstract class S2SBiddingAdWorker extends AdLoader {
    public String winNoticeUrl;
    public String lossNoticeUrl;
    /**
     * Set in biddingECPMWin to the same rounded value as bidPrice.
     */
    public int winNoticePrice;
    /**
     * winnerLoader and winnerPrice are set only by biddingECPMLoss.
     */
    public AdLoader winnerLoader;
    public int winnerPrice;
    public Double bidEcpm;
    public String bidToken;
    public int bidPrice;
    public int mutedConfig;

    public S2SBiddingAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                         IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, item, listener, params, sessionId);
    }

    @Override
    public boolean isBiddingModeS2s() {
        // S2S mode here is simply the base bidding mode, so any bidding loader of this type sends
        // the notices below.
        return isBiddingMode();
    }

    /** Loads the ad's material (with bidToken when the server bid gave one). */
    public abstract void loadAd();

    public void requestS2sMaterial() {
        // prepareLoad runs first so that a subclass can prepare request data from the bid before
        // loadAd.
        prepareLoad();
        loadAd();
    }

    /** Before the material load with the bid. */
    public void prepareLoad() {
    }

    /** The material load failed: after a bid with a price, the server hears there was no ad. */
    @Override
    public void loadNext() {
        // The no-ad report goes out only when a price was obtained and no load result has arrived
        // yet. A loader without a price, or one that already has a result, skips it.
        if (isBiddingStatusS2sGetPriceSuccess() && !mHasLoadResult) {
            biddingS2sHadLoadGetNoAD();
        }
        super.loadNext();
    }

    public void biddingS2sHadLoadGetNoAD() {
    }

    public void onLoadFailure() {
    }

    /** The server's bid came back: its token, price (yuan) and notice URLs; the group now knows the price. */
    public void applyBidResult(String token, Double price, String winUrl, String lossUrl) {
        bidToken = token;
        bidEcpm = price;
        winNoticeUrl = winUrl;
        lossNoticeUrl = lossUrl;
        // The price is set before the group is told, so the group sees the bid eCPM when it
        // compares loaders.
        setCurADSourceEcpmPrice(price);
        // With no parent group, the bid is stored but no one is notified.
        if (getParentAdLoaderStratifyGroup() != null) {
            getParentAdLoaderStratifyGroup().onLoaderLoaded(this);
        }
    }

    @Override
    public void biddingECPMWin(AdLoader secondLoader) {
        // Worked number: an eCPM of 12.34 becomes Math.round(1234.0) = 1234, stored in both
        // winNoticePrice and bidPrice before super runs.
        winNoticePrice = bidPrice = (int) Math.round(getEcpm() * 100);
        super.biddingECPMWin(secondLoader);
        if (isBiddingModeS2s()) {
            sendWinNotice();
        }
    }

    @Override
    public void biddingECPMLoss(AdLoader winner) {
        winnerLoader = winner;
        // The winner's price is scaled and rounded the same way and stored before the loss notice
        // goes out.
        winnerPrice = (int) Math.round(winner.getEcpm() * 100);
        super.biddingECPMLoss(winner);
        if (isBiddingModeS2s()) {
            sendLossNotice();
        }
    }

    /** Another network's ad won: tell the server (loss notice). */
    public void sendLossNotice() {
        // By default the loss notice is the no-ad report and the win notice is the load report;
        // both do nothing unless overridden.
        sendNoAdReport();
    }

    /** This ad won: tell the server (win notice). */
    public void sendWinNotice() {
        sendLoadReport();
    }

    public void sendNoAdReport() {
    }

    public void sendLoadReport() {
    }

    /**
     * Both wrapperRender overloads return the holder unchanged unless overridden.
     */
    public AdViewHolder wrapperRender(AdViewHolder holder) {
        return holder;
    }

    public AdViewHolderView wrapperRender(AdViewHolderView holder) {
        return holder;
    }
}
