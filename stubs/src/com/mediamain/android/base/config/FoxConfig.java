// Stand-in for the TuiA/Fox ad SDK (com.mediamain.android): its start-up config.
package com.mediamain.android.base.config;

import com.mediamain.android.controller.FoxUserDataController;

public class FoxConfig {
    public static class Builder {
        /**
         * Every setter here ignores its argument, so build() returns an empty config, while the
         * SDK's builder carries these values into it.
         */
        public Builder setAppId(String appId) { return this; }
        public Builder setAppKey(String appKey) { return this; }
        public Builder setVersion(String version) { return this; }
        public Builder setBundle(String bundle) { return this; }
        public Builder setName(String name) { return this; }
        public Builder setAppSecret(String appSecret) { return this; }
        public Builder setUserDataController(FoxUserDataController controller) { return this; }
        public Builder setDebug(boolean debug) { return this; }

        public FoxConfig build() {
            return new FoxConfig();
        }
    }
}
