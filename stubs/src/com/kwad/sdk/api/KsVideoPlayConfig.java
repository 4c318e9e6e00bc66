// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): how a video ad plays (orientation only).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        /**
         * The flag is ignored in this stub, while the SDK's builder keeps it for the play config.
         */
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
