/*
 * Carries the parsed global ad settings: per-type wait and cache life, frequency settings,
 * per-type impression limits and feature switches.
 */
package com.telmeno.core.adcore.ad.loader.config;

import java.util.List;

/** The server's global ad config: per placement type waits and cache life, frequency and show limits. */
public class GlobalConfigBean {
    public List<AdTypeConfig> configs;
    public AdFrequencyConfig adFrequencyConfig;
    public List<PositionLimit> impressionLimits;
    public String version;
    public boolean ratioEnabled;
    /**
     * Boxed, so an absent ratio stays null.
     */
    public Double ratio;
    public int bidMode;
    public boolean adPriceFixed;
    public boolean primeEnabled;
    public boolean cacheEnabled;
    public boolean strategyEnabled;

    public static class AdTypeConfig {
        public int adPositionType;
        /**
         * These defaults hold when the parsed data leaves the fields out: 30 for cache life and
         * 5000 for the wait.
         */
        public int cacheExpireTime = 30;
        public int waitTime = 5000;
    }

    public static class AdFrequencyConfig {
        public int cacheMonitorSwitch;
        public List<EcpmThreshold> i;
        public int j = 10;
    }

    public static class EcpmThreshold {
        public int a;
        public double b;
    }

    public static class PositionLimit {
        public String positionType;
        public List<SourceLimit> sourceLimits;
    }

    public static class SourceLimit {
        public String sourceType;
        /**
         * Boxed, so a missing interval stays null and can be told apart from 0.
         */
        public Integer intervalSeconds;
        public boolean preemptiveEnabled;
    }
}
