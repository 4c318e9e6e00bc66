/*
 * Chooses one cached ad loader for each ad position type from two cache pools and hands the choice
 * to callers. The constructor builds a filter chain and a merged source. fetchByPosition runs a
 * read-only collection and reports one position asynchronously, while refresh runs a cleanup
 * collection and delivers the whole map to the pool callback. Each source walks its sorted pool
 * sets and keeps the first loader per set that passes the filters. The merged source settles
 * clashes between sources by eCPM, then by in-use flag or cache time. The filters read the global
 * config and the clock on every call, so two collections can give different results.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.adcore.global.AdPositionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * 广告缓存池内容迁移 Cache
 */
public class AdPoolCache {
    /**
     * Expiry window in minutes that ExpiryFilter uses when no frequency config is loaded.
     */
    public static final int DEFAULT_EXPIRE_MINUTES = 10;
    /**
     * Converts the expiry window to milliseconds, e.g. 10 minutes gives 600000 ms.
     */
    public static final int MILLIS_PER_MINUTE = 60 * 1000;
    /**
     * Turns elapsed milliseconds into whole seconds, used only in debug output.
     */
    public static final int MILLIS_PER_SECOND = 1000;
    // 存储内容回调
    private final PoolCallback callback;
    // 存储内容过滤器
    private final AdFilter filter;
    /**
     * Merged view over both pools; collect is always called on it with the filter above.
     */
    private final PoolSource source;
    private static final String LOG_TAG = CipherUtil.decrypt("");

    public AdPoolCache(PoolCallback callback) {
        this.callback = callback;
        // TransferShowFilter is outermost, but each filter asks its next one first. The checks
        // therefore run expiry, then eCPM threshold, then transfer show, and a loader is accepted
        // only if all three pass.
        this.filter = new AdPoolCache.TransferShowFilter(new AdPoolCache.EcpmThresholdFilter(new AdPoolCache.ExpiryFilter(null)));
        // The primary source is merged before the secondary. This order matters only for
        // equal-eCPM ties, where the primary entry stays unless, outside cleanup, the secondary
        // one has a later cache time.
        this.source = new AdPoolCache.MergedPoolSource(new PoolSource[]{new AdPoolCache.PrimaryPoolSource(), new AdPoolCache.SecondaryPoolSource()});
    }

    /**
     * Takes a raw map so any HashMap can be passed; its entries are treated as position type to
     * CachedLoader.
     */
    public static void logPools(HashMap pool) {
        logPoolEntries(pool);
    }

    /**
     * Logs one debug line per entry with level label, position type, scene id, position id and
     * eCPM. Entries with a null holder or loader are skipped, and an empty map logs a single line
     * instead.
     */
    private static void logPoolEntries(HashMap<Integer, CachedLoader> pool) {
        if (pool.size() > 0) {
            Iterator<Integer> keyIterator = pool.keySet().iterator();

            while (keyIterator.hasNext()) {
                Integer posType = keyIterator.next();
                CachedLoader cachedLoader = pool.get(posType);
                AdLoader adLoader = null;
                if (cachedLoader != null) {
                    adLoader = cachedLoader.loader;
                }

                if (adLoader != null) {
                    // The level label is picked by the first flag that holds: code-share pool,
                    // then high-eCPM pool, otherwise a default.
                    String levelName = CipherUtil.decrypt(adLoader.isAdCodeSharePoolCache() ? ""
                            : adLoader.isHighEcpmPoolCache() ? "" : "");
                    Logger.debug(LOG_TAG, CipherUtil.decrypt("") + levelName + CipherUtil.decrypt("") + posType + CipherUtil.decrypt("") + adLoader.getSceneAdId() + CipherUtil.decrypt("") + adLoader.getPositionId() + CipherUtil.decrypt("") + adLoader.getEcpm());
                }
            }
        } else {
            Logger.debug(LOG_TAG, CipherUtil.decrypt(""));
        }

    }



    /**
     * Runs a full collection without cleanup, so in-use loaders are neither preferred nor removed
     * and no in-use marks are set. The callback is always invoked through AdThreadExecutor, with
     * null when the position type has no accepted loader, so callers must not expect the answer on
     * the calling thread.
     */
    @WorkerThread
    public void fetchByPosition(@AdPositionType final int posType, final ResultHandler callback) {
        // Every pool is scanned and filtered even though only one key is read.
        HashMap<Integer, CachedLoader> resultPool = this.source.collect(this.filter, false);
        final CachedLoader cachedLoader = resultPool.get(posType);
        if (cachedLoader == null) {
            Logger.debug(LOG_TAG, CipherUtil.decrypt("") + posType + CipherUtil.decrypt(""));
            AdThreadExecutor.execute(new Runnable() {
                public void run() {
                    callback.onResult(null);
                }
            });
        } else {
            AdThreadExecutor.execute(new Runnable() {
                public void run() {
                    // Position type, eCPM and remaining time are read when the task runs, not when
                    // the lookup happened.
                    callback.onResult(new PositionResult(cachedLoader.loader.getPositionType(), cachedLoader.loader.getEcpm(), cachedLoader.getRemainingTime()));
                }
            });
        }

    }

    /**
     * Runs the cleanup collection, which drops every position whose chosen loader is in use, and
     * passes the rest to the pool callback. A null map is replaced by an empty one, so the
     * callback always receives a map. With no callback the collection still runs, including its
     * logging and in-use marking.
     */
    @WorkerThread
    public void refresh() {
        HashMap<Integer, CachedLoader> targetPool = source.collect(filter, true);
        if (callback != null) {
            if (targetPool == null) {
                targetPool = new HashMap();
            }

            callback.deliver(targetPool);
        }

    }

    public interface PoolSource {
        /**
         * isNeededCleanUp switches to cleanup mode, where in-use loaders win their set and
         * MergedPoolSource later removes them.
         */
        HashMap<Integer, CachedLoader> collect(AdPoolCache.AdFilter filter, boolean isNeededCleanUp);
    }

    public interface AdFilter {
        /**
         * Returns true when the loader may be offered for its position.
         */
        boolean accept(CachedLoader cachedLoader);
    }

    public abstract static class BaseAdFilter implements AdPoolCache.AdFilter {
        /**
         * Next filter in the chain, evaluated before this one; null ends the chain and counts as
         * accept.
         */
        public AdPoolCache.AdFilter next;

        public BaseAdFilter(AdPoolCache.AdFilter next) {
            this.next = next;
        }

        /**
         * Returns null when no global config is loaded; subclasses then fall back to a default or
         * reject.
         */
        public GlobalConfigBean.AdFrequencyConfig getFrequencyConfig() {
            return AdConfigCache.loadGlobalConfig() != null ? AdConfigCache.loadGlobalConfig().adFrequencyConfig : null;
        }
    }

    public static final class TransferShowFilter extends AdPoolCache.BaseAdFilter {
        public TransferShowFilter(AdPoolCache.AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedLoader cachedLoader) {
            // Downstream filters run first, and the transfer flag is checked only if they pass.
            boolean accept = this.next == null || this.next.accept(cachedLoader);
            //adLoader 展示后是否发生转场
            if (accept) {
                // A loader whose ad has already gone through a transfer show is rejected.
                accept = !cachedLoader.loader.isHasTransferShow();
                Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + cachedLoader.loader.getPositionType() + CipherUtil.decrypt("") + cachedLoader.loader.getPositionId() + CipherUtil.decrypt("") + cachedLoader.loader.isHasTransferShow() + CipherUtil.decrypt("") + CipherUtil.decrypt(accept ? "" : "")
                        );
            }
            return accept;
        }
    }

    public static final class SecondaryPoolSource implements PoolSource {
        private SecondaryPoolSource() {
        }

        @Override
        public HashMap<Integer, CachedLoader> collect(AdPoolCache.AdFilter filter, boolean isNeededCleanUp) {
            // Each sorted set is a separate pool, and its iteration order decides which loader is
            // tried first.
            Collection<? extends SortedSet<CachedLoader>> nextStrategyPools = CachePool.getDefaultLoaderCache().getAllPoolSets();
            if (nextStrategyPools.size() == 0) {
                Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            }

            HashMap<Integer, CachedLoader> resultPool = new HashMap();
            Iterator<? extends SortedSet<CachedLoader>> poolIterator = nextStrategyPools.iterator();

            while (poolIterator.hasNext()) {
                SortedSet<CachedLoader> strategyPool = poolIterator.next();
                Iterator<CachedLoader> loaderIterator = strategyPool.iterator();

                while (loaderIterator.hasNext()) {
                    CachedLoader cachedLoader = loaderIterator.next();
                    // Only the first accepted loader of each set is considered, because both
                    // branches below break out of the set.
                    if (filter.accept(cachedLoader)) {
                        AdLoader adLoader = cachedLoader.loader;
                        int posType = adLoader.getPositionType();
                        // In cleanup mode an in-use loader overwrites any earlier pick for its
                        // position, so MergedPoolSource can later find and remove it.
                        if (isNeededCleanUp && cachedLoader.isInUse()) {
                            Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + adLoader.getPositionType() + CipherUtil.decrypt("") + adLoader.getPositionId() + CipherUtil.decrypt("") + adLoader.getEcpm() + CipherUtil.decrypt("")
                            );
                            resultPool.put(posType, cachedLoader);
                            break;
                        }

                        // Otherwise the first set to supply a position keeps it, e.g. accepted
                        // heads A then B, both for position 1, yield A.
                        if (resultPool.get(posType) == null) {
                            Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + adLoader.getPositionType() + CipherUtil.decrypt("") + adLoader.getPositionId() + CipherUtil.decrypt("") + adLoader.getEcpm());
                            resultPool.put(posType, cachedLoader);
                        }
                        break;
                    }
                }
            }

            // Logging only; the map is returned unchanged.
            if (resultPool.size() > 0) {
                Iterator<Integer> keyIterator = resultPool.keySet().iterator();

                while (keyIterator.hasNext()) {
                    Integer posKey = keyIterator.next();
                    CachedLoader cachedItem = resultPool.get(posKey);
                    AdLoader itemLoader = null;
                    if (cachedItem != null) {
                        itemLoader = cachedItem.loader;
                    }

                    if (itemLoader != null) {
                        Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + posKey + CipherUtil.decrypt("") + itemLoader.getPositionId() + CipherUtil.decrypt("") + itemLoader.getEcpm());
                    }
                }
            } else {
                Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            }

            return resultPool;
        }
    }

    public static final class PrimaryPoolSource implements PoolSource {
        private PrimaryPoolSource() {
        }

        @Override
        public HashMap<Integer, CachedLoader> collect(AdPoolCache.AdFilter filter, boolean isNeededCleanUp) {
            // Uses the same per-set selection as SecondaryPoolSource, applied to the primary key
            // pools.
            Collection<? extends SortedSet<CachedLoader>> primaryKeyPools = CachePool.getDefaultPoolKeyBuilder().getAllPoolSets();
            if (primaryKeyPools.size() == 0) {
                Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            }

            HashMap<Integer, CachedLoader> resultPool = new HashMap();
            Iterator<? extends SortedSet<CachedLoader>> poolIterator = primaryKeyPools.iterator();

            while (poolIterator.hasNext()) {
                SortedSet<CachedLoader> strategyPool = poolIterator.next();
                Iterator<CachedLoader> loaderIterator = strategyPool.iterator();

                while (loaderIterator.hasNext()) {
                    CachedLoader cachedLoader = loaderIterator.next();
                    if (filter.accept(cachedLoader)) {
                        AdLoader adLoader = cachedLoader.loader;
                        int posType = adLoader.getPositionType();
                        // Cleanup mode: an in-use loader replaces any earlier pick so it is
                        // removed after merging.
                        if (isNeededCleanUp && cachedLoader.isInUse()) {
                            Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + adLoader.getPositionType() + CipherUtil.decrypt("") + adLoader.getPositionId() + CipherUtil.decrypt("") + adLoader.getEcpm() + CipherUtil.decrypt("")
                            );
                            resultPool.put(posType, cachedLoader);
                            break;
                        }

                        if (resultPool.get(posType) == null) {
                            Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + adLoader.getPositionType() + CipherUtil.decrypt("") + adLoader.getPositionId() + CipherUtil.decrypt("") + adLoader.getEcpm());
                            resultPool.put(posType, cachedLoader);
                        }
                        break;
                    }
                }
            }

            if (resultPool.size() > 0) {
                Iterator<Integer> keyIterator = resultPool.keySet().iterator();

                while (keyIterator.hasNext()) {
                    Integer posKey = keyIterator.next();
                    CachedLoader cachedItem = resultPool.get(posKey);
                    AdLoader itemLoader = null;
                    if (cachedItem != null) {
                        itemLoader = cachedItem.loader;
                    }

                    if (itemLoader != null) {
                        Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + posKey + CipherUtil.decrypt("") + itemLoader.getPositionId() + CipherUtil.decrypt("") + itemLoader.getEcpm());
                    }
                }
            } else {
                Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            }

            return resultPool;
        }
    }

    public static final class MergedPoolSource implements PoolSource {
        private final List<PoolSource> sources;

        private MergedPoolSource(PoolSource... sources) {
            // The source order is fixed here and decides which side holds the slot when eCPMs tie.
            this.sources = Arrays.asList(sources);
        }

        @Override
        public HashMap<Integer, CachedLoader> collect(AdPoolCache.AdFilter filter, boolean isNeededCleanUp) {
            HashMap<Integer, CachedLoader> resultPool = new HashMap();
            Iterator<PoolSource> sourceIterator = this.sources.iterator();

            while (sourceIterator.hasNext()) {
                AdPoolCache.PoolSource source = sourceIterator.next();
                HashMap<Integer, CachedLoader> pool = source.collect(filter, isNeededCleanUp);
                // A source that returns null is skipped rather than failing the merge.
                if (pool != null) {
                    Iterator<Map.Entry<Integer, CachedLoader>> entryIterator = pool.entrySet().iterator();

                    while (entryIterator.hasNext()) {
                        Map.Entry<Integer, CachedLoader> entry = entryIterator.next();
                        this.putIfBetter(resultPool, entry.getKey(), entry.getValue(), isNeededCleanUp);
                    }
                }
            }

            // Removal waits until all sources are merged, so an in-use mark set during a tie also
            // drops the entry.
            if (isNeededCleanUp) {
                this.removeMarked(resultPool);
            }

            AdPoolCache.logPools(resultPool);
            return resultPool;
        }

        /**
         * A strictly higher incoming eCPM replaces the held entry. On a tie in cleanup mode the
         * held entry stays but takes the in-use mark of either side, e.g. held 3.0 idle and
         * incoming 3.0 in use marks the held one, which removeMarked then drops. On a tie outside
         * cleanup, the more recently cached entry wins.
         */
        private void putIfBetter(HashMap<Integer, CachedLoader> pool, Integer posType, CachedLoader cachedLoader, boolean isMigrationTask) {
            if (!pool.containsKey(posType)) {
                pool.put(posType, cachedLoader);
            } else {
                CachedLoader alreadyInPoolItem = pool.get(posType);
                // A missing holder or loader counts as eCPM 0.0, so any positive incoming eCPM
                // replaces it.
                double alreadyInPoolItemEcpm = 0.0D;
                if (alreadyInPoolItem != null && alreadyInPoolItem.loader != null) {
                    alreadyInPoolItemEcpm = alreadyInPoolItem.loader.getEcpm();
                }

                int compareResult = Double.compare(cachedLoader.loader.getEcpm(), alreadyInPoolItemEcpm);
                if (compareResult > 0) {
                    pool.put(posType, cachedLoader);
                } else if (compareResult == 0) {
                    if (isMigrationTask) {
                        if (alreadyInPoolItem.isInUse() || cachedLoader.isInUse()) {
                            // This changes the held CachedLoader object itself, not only the map,
                            // so the mark stays after this call.
                            alreadyInPoolItem.setInUse(true);
                        }
                    } else if (alreadyInPoolItem.getCacheTime() < cachedLoader.getCacheTime()) {
                        pool.put(posType, cachedLoader);
                    }
                }

            }
        }

        /**
         * Keys are collected first and removed afterwards, because removing through the map while
         * iterating its entrySet would throw ConcurrentModificationException.
         */
        private void removeMarked(HashMap<Integer, CachedLoader> pool) {
            if (pool != null && pool.size() > 0) {
                ArrayList<Integer> removableEntries = new ArrayList();
                Iterator<Map.Entry<Integer, CachedLoader>> entryIterator = pool.entrySet().iterator();

                Map.Entry<Integer, CachedLoader> entry;
                Integer posKey;
                while (entryIterator.hasNext()) {
                    entry = entryIterator.next();
                    if (entry.getValue().isInUse()) {
                        posKey = entry.getKey();
                        removableEntries.add(posKey);
                    }
                }

                if (removableEntries.size() > 0) {
                    Iterator<Integer> keyIterator = removableEntries.iterator();

                    while (keyIterator.hasNext()) {
                        Integer removableItemKey = keyIterator.next();
                        CachedLoader removableItem = pool.remove(removableItemKey);
                        if (removableItem != null) {
                            AdLoader adLoader = removableItem.loader;
                            // Same level label choice as in logPoolEntries: code-share pool, then
                            // high-eCPM pool, otherwise a default.
                            String levelName = CipherUtil.decrypt(adLoader.isAdCodeSharePoolCache() ? ""
                                    : adLoader.isHighEcpmPoolCache() ? "" : "");

                            Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + levelName + CipherUtil.decrypt("") + removableItemKey + CipherUtil.decrypt("") + adLoader.getSceneAdId() + CipherUtil.decrypt("") + adLoader.getPositionId() + CipherUtil.decrypt("") + adLoader.getEcpm() + CipherUtil.decrypt("")
                            );
                        }
                    }
                }

            }
        }
    }

    public static final class EcpmThresholdFilter extends AdPoolCache.BaseAdFilter {
        public EcpmThresholdFilter(AdPoolCache.AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedLoader cachedLoader) {
            // Downstream filters run first, and hasEcpmThreshold stays false when they reject, so
            // this filter cannot turn a rejection into an accept.
            boolean accept = this.next == null || this.next.accept(cachedLoader);
            boolean hasEcpmThreshold = false;
            if (accept) {
                int posType = cachedLoader.loader.getPositionType();
                double ecpm = cachedLoader.loader.getEcpm();
                List<GlobalConfigBean.EcpmThreshold> ecpmThresholdItems = null;
                // Without frequency config the threshold list stays null and the loader is
                // rejected.
                if (this.getFrequencyConfig() != null) {
                    ecpmThresholdItems = this.getFrequencyConfig().i;
                }
                boolean positionTypeFound = false;
                if (ecpmThresholdItems != null) {
                    GlobalConfigBean.EcpmThreshold foundThresholdItem = null;
                    Iterator<GlobalConfigBean.EcpmThreshold> itemsIterator = ecpmThresholdItems.iterator();

                    while (itemsIterator.hasNext()) {
                        GlobalConfigBean.EcpmThreshold ecpmThreshold = itemsIterator.next();
                        // The first config entry whose a equals the position type is used, and
                        // later duplicates are ignored.
                        if (posType == ecpmThreshold.a) {
                            positionTypeFound = true;
                            foundThresholdItem = ecpmThreshold;
                            break;
                        }
                    }

                    if (positionTypeFound) {
                        // The threshold is inclusive, e.g. eCPM 2.0 against threshold 2.0 passes.
                        hasEcpmThreshold = ecpm >= foundThresholdItem.b;
                        Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + posType + CipherUtil.decrypt("") + cachedLoader.loader.getPositionId() + CipherUtil.decrypt("") + ecpm + CipherUtil.decrypt("") + foundThresholdItem.b + CipherUtil.decrypt("") + CipherUtil.decrypt(hasEcpmThreshold ? "" : ""));
                    }
                }

                // No threshold configured for this position type: reject
                if (!positionTypeFound) {
                    Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + posType + CipherUtil.decrypt("") + cachedLoader.loader.getPositionId() + CipherUtil.decrypt("") + ecpm + CipherUtil.decrypt(""));
                }
            }

            return hasEcpmThreshold;
        }
    }

    public static final class ExpiryFilter extends AdPoolCache.BaseAdFilter {
        public ExpiryFilter(AdPoolCache.AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedLoader cachedLoader) {
            boolean accept = this.next == null || this.next.accept(cachedLoader);
            if (accept) {
                // DEFAULT_EXPIRE_MINUTES applies only when no frequency config is loaded.
                int expireTime = DEFAULT_EXPIRE_MINUTES;
                if (this.getFrequencyConfig() != null) {
                    expireTime = this.getFrequencyConfig().j;
                }

                long adLoadingTime = cachedLoader.getCacheTime();
                // Age is measured with elapsedRealtime, so getCacheTime must come from the same
                // clock for the difference to be meaningful.
                long cachedTime = SystemClock.elapsedRealtime() - adLoadingTime;
                int posType = cachedLoader.loader.getPositionType();
                String posId = cachedLoader.loader.getPositionId();
                // A loader flagged expired is rejected whatever its age.
                if (cachedLoader.isExpired()) {
                    accept = false;
                    Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + posType + CipherUtil.decrypt("") + posId + CipherUtil.decrypt("") + cachedTime / MILLIS_PER_SECOND + CipherUtil.decrypt("")
                    );
                } else {
                    // Accepts only loaders at least expireTime minutes old, e.g. with 10 minutes a
                    // loader cached 650 s ago passes (650000 >= 600000) and one cached 300 s ago
                    // does not. The long cast keeps large configured values from overflowing int.
                    accept = cachedTime >= (long) expireTime * MILLIS_PER_MINUTE;
                    Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + posType + CipherUtil.decrypt("") + posId + CipherUtil.decrypt("") + cachedTime / MILLIS_PER_SECOND + CipherUtil.decrypt("") + expireTime + CipherUtil.decrypt("") + CipherUtil.decrypt(accept ? "" : "")
                    );
                }
            }

            return accept;
        }
    }
}
