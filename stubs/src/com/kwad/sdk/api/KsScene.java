// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a request for a slot, with the server bid's response.
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    final String posId;
    final String bidResponse;

    KsScene(String posId, String bidResponse) {
        this.posId = posId;
        this.bidResponse = bidResponse;
    }

    public static class Builder {
        private final long posId;
        private String bidResponse;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }

        public KsScene build() {
            return new KsScene(String.valueOf(posId), bidResponse);
        }
    }
}
