/*
 * Fetches a server-to-server bid result for one position through AdDataRequester, using one shared
 * instance that is created when the class loads.
 */
package unnamed;

import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

/** Asks the maker's server for a server-to-server bid of a CSJ slot with the SDK's bidding token. */
public class S2SBiddingManager {
    private static final S2SBiddingManager instance = new S2SBiddingManager();

    public static S2SBiddingManager getInstance() {
        return instance;
    }

    public void requestS2S(String token, String sceneAdId, String positionId, AdDataCallback<S2SResultResponse> callback) {
        // Appends the token, scene ad id and position id as query parameters to a fixed path.
        // AdDataRequester parses the reply into S2SResultResponse and passes it to the callback.
        AdDataRequester.get("/api/ad/csj-s2s?token=" + token + "&sceneAdId=" + sceneAdId + "&positionId=" + positionId, S2SResultResponse.class, callback);
    }
}
