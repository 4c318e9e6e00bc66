// Stand-in for the Kuaishou ad SDK's ad info model (com.kwad.sdk.core.response.model): the advertiser fields read for statistics.
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
