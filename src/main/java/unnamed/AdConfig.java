/*
 * Keeps one shared instance holding the global config, loaded lazily from AdConfigCache on first
 * use. reload also hands the config to ImpressionLimitManager, so the impression limits follow
 * each load. Every getter reloads first while nothing is loaded, and falls back to defaults when
 * loading still gives null.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

/** The runtime view of the stored global config: per placement type, how long a layer waits and a cached ad lives. */
public class AdConfig {
    private static final AdConfig instance = new AdConfig();
    private GlobalConfigBean globalConfig;

    public static AdConfig getInstance() {
        return instance;
    }

    public void reload() {
        // ImpressionLimitManager receives the same object that was just loaded, even when it is
        // null.
        globalConfig = AdConfigCache.loadGlobalConfig();
        ImpressionLimitManager.loadConfig(globalConfig);
    }

    /** How bidding networks bid: 1 on the server (S2S), else in the client. */
    public int getBidMode() {
        if (globalConfig == null) {
            reload();
        }
        // With no config the mode is 0, so bids are taken in the client.
        return globalConfig != null ? globalConfig.bidMode : 0;
    }

    public GlobalConfigBean.AdTypeConfig getGlobalConfig(int adPositionType) {
        if (globalConfig == null) {
            reload();
        }
        if (globalConfig != null && globalConfig.configs != null) {
            // The first entry with a matching position type wins; with none, a new default object
            // is returned each time and not stored.
            for (GlobalConfigBean.AdTypeConfig config : globalConfig.configs) {
                if (config.adPositionType == adPositionType) {
                    return config;
                }
            }
        }
        return new GlobalConfigBean.AdTypeConfig();
    }

    private GlobalConfigBean loadedConfig() {
        if (globalConfig == null) {
            reload();
        }
        // A missing config yields a new default bean, so the flag getters below read its default
        // field values.
        return globalConfig != null ? globalConfig : new GlobalConfigBean();
    }

    public String getVersion() {
        return loadedConfig().version;
    }

    /** Whether the CSJ server bid's markup keeps its own price. */
    public boolean isAdPriceFixed() {
        return loadedConfig().adPriceFixed;
    }

    /** Whether CSJ loads go to the placement's prime slot. */
    public boolean isPrimeEnabled() {
        return loadedConfig().primeEnabled;
    }

    public static boolean isRatioEnabled() {
        return instance.loadedConfig().ratioEnabled;
    }

    public static Double getRatio() {
        return instance.loadedConfig().ratio;
    }

    /** Whether the cache takes the legacy path, which leaves bidding loaders in the pool. */
    public boolean isCacheEnabled() {
        return loadedConfig().cacheEnabled;
    }

    /** Whether shows also look in the strategy cache. */
    public static boolean isStrategyEnabled() {
        return instance.loadedConfig().strategyEnabled;
    }
}
