/*
 * Picks a cached ad loader to show in place of the caller's current, not-yet-shown loader. Both
 * selection methods query up to three caches: the high-eCPM pool and the key cache when the
 * position config enables them, and the strategy cache when AdConfig enables strategies. They then
 * compare the best candidate's eCPM with the current loader's. chooseBestLoader returns one winner
 * or null, and chooseBestLoaders also returns a fallback. Unless dryRun is set, a returned winner
 * has its cache quote count incremented, so a dry run can probe the caches without counting a use.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.TreeSet;

public class AdCacheSelector {

    /**
     * Wraps each non-null loader for ordering in the collection, skipping a null array and null
     * elements. When a single loader is passed, as with the current loader below, varargs wraps it
     * in a one-element array, so a null loader reaches the inner check and adds nothing.
     */
    private static void addLoaders(Collection<LoaderEcpmOrder> orders, AdLoader... loaders) {
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    orders.add(new LoaderEcpmOrder(loader));
                }
            }
        }
    }

    /**
     * Returns the loader with the higher eCPM, treating a null side as absent. Ties go to l1, and
     * two nulls give null. Example: l1 and l2 both at 5.0 returns l1; l1 at 4.0 and l2 at 5.0
     * returns l2.
     */
    private static AdLoader higherEcpm(AdLoader l1, AdLoader l2) {
        if (l2 != null) {
            if (l1 != null && l1.getEcpm() >= l2.getEcpm()) {
                return l1;
            }
            return l2;
        }
        return l1;
    }

    /**
     * Non-dry-run form, so a loader it returns has already had its cache quote count incremented.
     */
    public static AdLoader chooseLoader(String positionId, AdWorker adWorker, AdLoader currNotShowedLoader, boolean checkLimit) {
        return chooseBestLoader(positionId, adWorker, currNotShowedLoader, checkLimit, false);
    }

    public static AdLoader chooseBestLoader(String positionId, AdWorker adWorker, AdLoader currNotShowedLoader, boolean checkLimit, boolean dryRun) {
        // -1 stands for no current loader, so any cached loader with a higher eCPM can win, while
        // a cached eCPM of exactly -1 ties and yields null.
        double currNoLoadEcpm = currNotShowedLoader != null ? currNotShowedLoader.getEcpm() : -1;


        PositionConfigBean config = AdConfigCache.loadPositionConfig(positionId);
        String cacheKey = adWorker.getCacheKey();
        String poolCacheKey = adWorker.getHighEcpmPoolKey();
        String strategyKey = adWorker.getStrategyKey();
        String logTag = adWorker.getLogTag();

        AdLoader poolCacheLoader = null;
        if (config != null && config.isEnableCacheHighEcpmAdPool()) {
            Logger.debug(logTag, CipherUtil.decrypt(""));
            // The current loader and checkLimit are passed to the pool lookup; a null result
            // leaves this source out of the comparison.
            poolCacheLoader = CachePool.getDefaultPoolKeyBuilder().getOrPutLoader(poolCacheKey, currNotShowedLoader, checkLimit);
            if (poolCacheLoader != null) {
                Logger.debug(logTag, CipherUtil.decrypt("") + poolCacheLoader.getPositionId());
                Logger.debug(logTag, CipherUtil.decrypt("") + poolCacheLoader.getEcpm());
            } else {
                Logger.debug(logTag, CipherUtil.decrypt(""));
            }
        } else {
            Logger.debug(logTag, CipherUtil.decrypt(""));
        }
        boolean enableStrategy = AdConfig.isStrategyEnabled();
        AdLoader strategyLoader = null;
        if (enableStrategy) {
            Logger.debug(logTag, CipherUtil.decrypt(""));
            // Unlike the other two sources, the strategy lookup also takes the position id and the
            // worker's pool key.
            strategyLoader = CachePool.getDefaultLoaderCache().findLoaderChecked(strategyKey, positionId, adWorker.getPoolKey(), currNotShowedLoader, checkLimit);
            if (strategyLoader != null) {
                Logger.debug(logTag, CipherUtil.decrypt("") + strategyLoader.getPositionId());
                Logger.debug(logTag, CipherUtil.decrypt("") + strategyLoader.getEcpm());
            } else {
                Logger.debug(logTag, CipherUtil.decrypt(""));
            }
        } else {
            Logger.debug(logTag, CipherUtil.decrypt(""));
        }

        AdLoader keyCacheLoader = null;
        if (config != null && config.isEnableCache()) {
            Logger.debug(logTag, CipherUtil.decrypt(""));
            keyCacheLoader = CachePool.getDefaultKeyBuilder().pickLoader(cacheKey, currNotShowedLoader, checkLimit);
            if (keyCacheLoader != null) {
                Logger.debug(logTag, CipherUtil.decrypt("") + keyCacheLoader.getPositionId());
                Logger.debug(logTag, CipherUtil.decrypt("") + keyCacheLoader.getEcpm());
            } else {
                Logger.debug(logTag, CipherUtil.decrypt(""));
            }
        } else {
            Logger.debug(logTag, CipherUtil.decrypt(""));
        }

        // Merges the sources pairwise. On equal eCPM the earlier argument wins, so ties prefer
        // pool, then strategy, then key cache.
        AdLoader bestCacheLoader = higherEcpm(poolCacheLoader, strategyLoader);
        bestCacheLoader = higherEcpm(bestCacheLoader, keyCacheLoader);

        if (poolCacheLoader == null && keyCacheLoader == null && !enableStrategy) {
            bestCacheLoader = null;
        }

        if (bestCacheLoader != null) {
            // Identity check: when the best cached loader is the current loader itself, there is
            // nothing to switch to.
            if (bestCacheLoader == currNotShowedLoader) {
                Logger.debug(logTag,
                        CipherUtil.decrypt(""));
                return null;
            }
            double cachedEcpm = bestCacheLoader.getEcpm();
            Logger.debug(logTag,
                    CipherUtil.decrypt("") + bestCacheLoader.getSceneAdId() + CipherUtil.decrypt("") + bestCacheLoader.getPositionId() + CipherUtil.decrypt("") + cachedEcpm);

            // While checkLimit is on and ImpressionLimitManager reports the current loader within
            // its interval, the eCPM comparison is skipped and the cached loader wins. Otherwise
            // it must beat the current eCPM strictly: with current 3.0, a cached 2.5 or 3.0 gives
            // null and a cached 4.0 is returned.
            if (checkLimit && currNotShowedLoader != null && ImpressionLimitManager.isWithinInterval(currNotShowedLoader)) {
                Logger.debug(logTag, CipherUtil.decrypt("") + cachedEcpm);
            } else if (cachedEcpm < currNoLoadEcpm) {
                Logger.debug(logTag, CipherUtil.decrypt("") + cachedEcpm + CipherUtil.decrypt("") + currNoLoadEcpm + CipherUtil.decrypt(""));
                return null;
            } else if (cachedEcpm == currNoLoadEcpm) {
                return null;
            }

            // The count is only taken after every rejection path has been passed, so rejected
            // candidates are never counted.
            if (!dryRun) {
                bestCacheLoader.addCacheQuoteCount();
            }
            return bestCacheLoader;
        }
        return null;
    }

    /**
     * Returns a two-element array: index 0 holds the loader to switch to, or null when the current
     * loader should stay, and index 1 holds a fallback candidate. Each source here yields an array
     * of loaders, and all their non-null entries are merged into one ordered set.
     */
    public static AdLoader[] chooseBestLoaders(String positionId, AdWorker adWorker, AdLoader currNotShowedLoader, boolean checkLimit, boolean dryRun) {
        double currNoLoadEcpm = currNotShowedLoader != null ? currNotShowedLoader.getEcpm() : -1;


        PositionConfigBean config = AdConfigCache.loadPositionConfig(positionId);
        String cacheKey = adWorker.getCacheKey();
        String poolCacheKey = adWorker.getHighEcpmPoolKey();
        String strategyKey = adWorker.getStrategyKey();
        String logTag = adWorker.getLogTag();

        AdLoader[] poolCacheLoader = null;
        if (config != null && config.isEnableCacheHighEcpmAdPool()) {
            Logger.debug(logTag, CipherUtil.decrypt(""));
            poolCacheLoader = CachePool.getDefaultPoolKeyBuilder().getLoadersFor(poolCacheKey, currNotShowedLoader, checkLimit);
            // Only the first entry is logged; the whole array is merged further down.
            if (poolCacheLoader != null && poolCacheLoader[0] != null) {
                AdLoader loader =  poolCacheLoader[0];
                Logger.debug(logTag, CipherUtil.decrypt("") + loader.getPositionId());
                Logger.debug(logTag, CipherUtil.decrypt("") + loader.getEcpm());
            } else {
                Logger.debug(logTag, CipherUtil.decrypt(""));
            }
        } else {
            Logger.debug(logTag, CipherUtil.decrypt(""));
        }
        boolean enableStrategy = AdConfig.isStrategyEnabled();
        AdLoader[] strategyLoader = null;
        if (enableStrategy) {
            Logger.debug(logTag, CipherUtil.decrypt(""));
            strategyLoader = CachePool.getDefaultLoaderCache().findLoaders(strategyKey, positionId, adWorker.getPoolKey(), currNotShowedLoader, checkLimit);
            if (strategyLoader != null && strategyLoader[0] != null) {
                AdLoader loader = strategyLoader[0];
                Logger.debug(logTag, CipherUtil.decrypt("") + loader.getPositionId());
                Logger.debug(logTag, CipherUtil.decrypt("") + loader.getEcpm());
            } else {
                Logger.debug(logTag, CipherUtil.decrypt(""));
            }
        } else {
            Logger.debug(logTag, CipherUtil.decrypt(""));
        }

        AdLoader[] keyCacheLoader = null;
        if (config != null && config.isEnableCache()) {
            Logger.debug(logTag, CipherUtil.decrypt(""));
            keyCacheLoader = CachePool.getDefaultKeyBuilder().getLoaderPair(cacheKey, currNotShowedLoader, checkLimit);
            if (keyCacheLoader != null && keyCacheLoader[0] != null) {
                AdLoader loader = keyCacheLoader[0];
                Logger.debug(logTag, CipherUtil.decrypt("") + loader.getPositionId());
                Logger.debug(logTag, CipherUtil.decrypt("") + loader.getEcpm());
            } else {
                Logger.debug(logTag, CipherUtil.decrypt(""));
            }
        } else {
            Logger.debug(logTag, CipherUtil.decrypt(""));
        }

        // Order comes from LoaderEcpmOrder. As in any TreeSet, entries that compare equal are kept
        // once, so two loaders ranking the same collapse into one.
        NavigableSet<LoaderEcpmOrder> orderSet = new TreeSet<>();
        addLoaders(orderSet, poolCacheLoader);
        addLoaders(orderSet, strategyLoader);
        addLoaders(orderSet, keyCacheLoader);

        LoaderEcpmOrder best = null;
        if (!orderSet.isEmpty()) {
            // The first element is taken before the current loader is added, so it comes from the
            // caches alone.
            best = orderSet.first();
        }
        AdLoader bestCacheLoader = null;
        if (best != null) {
            bestCacheLoader = best.loader;
        }

        // Adding the current loader lets it become the fallback; if it compares equal to an entry
        // already present, the set keeps the existing one.
        addLoaders(orderSet, currNotShowedLoader);

        LoaderEcpmOrder next = null;
        if (best != null && !orderSet.isEmpty()) {
            // higher gives the element strictly after best in the set's order, or null. Example:
            // cache loaders A and B plus current loader C, ordered A, C, B, give C as the
            // fallback.
            next = orderSet.higher(best);
        }
        AdLoader nextCacheLoader = null;
        if (next != null) {
            nextCacheLoader = next.loader;
        }

        AdLoader[] out = new AdLoader[2];
        out[0] = null;
        // The fallback is set first so that it is returned on every path, including the rejections
        // below that leave index 0 null.
        out[1] = nextCacheLoader;

        if (bestCacheLoader != null) {
            if (bestCacheLoader == currNotShowedLoader) {
                Logger.debug(logTag,
                        CipherUtil.decrypt(""));
                return out;
            }
            double cachedEcpm = bestCacheLoader.getEcpm();
            Logger.debug(logTag,
                    CipherUtil.decrypt("") + bestCacheLoader.getSceneAdId() + CipherUtil.decrypt("") + bestCacheLoader.getPositionId() + CipherUtil.decrypt("") + cachedEcpm);

            if (checkLimit && currNotShowedLoader != null && ImpressionLimitManager.isWithinInterval(currNotShowedLoader)) {
                Logger.debug(logTag, CipherUtil.decrypt("") + cachedEcpm);
            } else if (cachedEcpm < currNoLoadEcpm) {
                Logger.debug(logTag, CipherUtil.decrypt("") + cachedEcpm + CipherUtil.decrypt("") + currNoLoadEcpm + CipherUtil.decrypt(""));
                // A cached best that loses to the current loader replaces the fallback in index 1,
                // while index 0 stays null.
                out[1] = bestCacheLoader;
                return out;
            } else if (cachedEcpm == currNoLoadEcpm) {
                Logger.debug(logTag, CipherUtil.decrypt("") + cachedEcpm + CipherUtil.decrypt("") + currNoLoadEcpm + CipherUtil.decrypt(""));
                return out;
            }

            if (!dryRun) {
                bestCacheLoader.addCacheQuoteCount();
            }
            out[0] = bestCacheLoader;
        }
        return out;
    }
}
