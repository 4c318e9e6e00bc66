// Stand-in for the UROI statistics SDK's ad-operate report and its builder (not served): takes what is set.
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

public class ReportRequest2 {
    public static class Builder {

        public Builder setOpenId(String openId) { return this; }
        public Builder setOperate(UROIAdEnum.Operate operate) { return this; }
        public Builder setAdn(UROIAdEnum.ADN adn) { return this; }
        public Builder setShow(boolean show) { return this; }
        public Builder setRequestFrom(String requestFrom) { return this; }
        public Builder setSdkVersion(String sdkVersion) { return this; }
        public Builder setAdSourceType(String adSourceType) { return this; }
        public Builder setUnionType(UROIAdEnum.UnionType unionType) { return this; }
        public Builder setPrice(String price) { return this; }

        public ReportRequest2 build() {
            // The report keeps none of the builder's values.
            return new ReportRequest2();
        }
    }
}
