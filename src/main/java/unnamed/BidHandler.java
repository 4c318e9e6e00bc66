/*
 * Reports one show's bidding outcome, and does nothing for a null winner. A previous loader in
 * bidding mode, other than the winner, is told it lost, and a winner in bidding mode is given the
 * second loader.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** Tells the networks of a show how their bids went: the winner learns the second price, the one it beat that it lost. */
public class BidHandler {
    public static void notifyBidResult(AdLoader winner, AdLoader previous, AdLoader second) {
        if (winner == null) {
            return;
        }
        if (previous != null && previous != winner && previous.isBiddingMode()) {
            previous.biddingECPMLoss(winner);
        }
        if (winner.isBiddingMode()) {
            winner.biddingECPMWin(second);
        }
    }
}
