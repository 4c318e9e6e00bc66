// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): a request for a slot, with the server bid's markup.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;
    final String bid;

    AdSlot(String codeId, String bid) {
        this.codeId = codeId;
        this.bid = bid;
    }

    public static class Builder {
        private String codeId;
        private String bid;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder withBid(String adm) {
            bid = adm;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) { return this; }
        /**
         * The count is ignored in this stub, and TTAdNative always hands back a one-ad list,
         * unlike the CSJ SDK, which can fill a list of up to this many ads.
         */
        public Builder setAdCount(int count) { return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setNativeAdType(int type) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setMediaExtra(String extra) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder supportRenderControl() { return this; }
        public Builder setPrimeRit(String rit) { return this; }
        public Builder setAdloadSeq(int seq) { return this; }

        public AdSlot build() {
            return new AdSlot(codeId, bid);
        }
    }
}
