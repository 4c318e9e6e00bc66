/*
 * Keeps sets of cached ad loaders in a concurrent map keyed by pool id and hands them back out on
 * request. cacheLoader converts a loader with toCache, wraps it, adds it to its key's sorted set
 * and renumbers impression orders across that set. The take methods first purge expired or
 * already-shown entries through evictInvalidEntries, then walk the set in its sort order; when a
 * scene or position is given, selectBestCandidate can swap in another entry with the same eCPM.
 * The AdConfig cache flag switches takeLoaderCore and hasCachedLoader to a path that passes over
 * zero-priority loaders. Expired removals feed statistics reporting and bid-result notification
 * through handleRemovedLoader.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdWorker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Pools of cached ad loaders, keyed by pool id.
 */
public abstract class CachePool {

    /**
     * Shared state for the pool operations. Each value is a ConcurrentSkipListSet, so its
     * iteration order and first() come from CachedLoader's own comparison, and its iterators
     * tolerate removal while other threads add. The field is public, so code outside this class
     * can also change the map.
     */
    public final Map<String, ConcurrentSkipListSet<CachedLoader>> pools = new ConcurrentHashMap<>();
    /**
     * Base log tag. The keyed constructor appends a separator and the key to it, so each pool
     * instance logs under its own tag.
     */
    public String logTag = CipherUtil.decrypt("");

    /**
     * Leaves logTag at its base value with no key suffix.
     */
    public CachePool() {
    }

    /**
     * Path used by takeLoaderCore when AdConfig reports the cache as enabled. It differs from the
     * main path in three ways: loaders with priority 0 are logged and left in place rather than
     * returned, selectBestCandidate runs with its pairing flag false so it also passes over
     * zero-priority ties, and removals record no cache statistics. It returns null when the key is
     * absent, the set is empty or emptied by the purge, or no entry qualifies.
     */
    private AdLoader takeCachedLoaderLegacy(String code, boolean save, @Nullable String scene, @Nullable String pos, @Nullable AdLoader head, boolean interval) {
        if (!pools.containsKey(code)) {
            return null;
        } else {
            ConcurrentSkipListSet<CachedLoader> pool = pools.get(code);
            if (pool != null && !pool.isEmpty()) {
                // Purge first so an empty result can be reported early; entries can still expire
                // between the purge and the walk, which is why the loop checks isExpired again.
                this.evictInvalidEntries(pool);
                if (pool.isEmpty()) {
                    return null;
                } else {
                    Iterator<CachedLoader> iterator = pool.iterator();
                    // Set when head itself was passed over for being inside its impression
                    // interval. Head's placement request is then reported only if a different
                    // loader ends up being returned.
                    boolean walkingTop = false;

                    while (iterator.hasNext()) {
                        CachedLoader cachedLoader = iterator.next();
                        AdLoader loader = cachedLoader.loader;
                        String msg;
                        if (cachedLoader.isExpired()) {
                            if (AdSdkManager.isDebugMode()) {
                                if (save) {
                                    msg = CipherUtil.decrypt("");
                                    Logger.info(this.logTag, msg + code + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                                } else {
                                    msg = this.logTag;
                                    Logger.info(msg, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                                }
                            }

                            // ConcurrentSkipListSet iterators support remove, so the walk keeps
                            // going safely. A null replacement is passed because no next-best
                            // loader is looked up on this path.
                            iterator.remove();
                            this.handleRemovedLoader(loader, null);
                        } else if (loader.isHasTransferShow()) {
                            if (AdSdkManager.isDebugMode()) {
                                if (save) {
                                    msg = CipherUtil.decrypt("");
                                    Logger.info(this.logTag, msg + code + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                                } else {
                                    msg = this.logTag;
                                    Logger.info(msg, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                                }
                            }

                            // Already-shown entries are dropped without calling
                            // handleRemovedLoader, so no bid result is sent for them.
                            iterator.remove();
                        } else if (loader.getPriorityS() == 0) {
                            msg = this.logTag;
                            Logger.info(msg, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                        } else {
                            // The winner may be a different entry with the same eCPM that better
                            // matches scene or pos. The returned loader is not taken out of the
                            // set; it stays there until it expires or is marked as shown.
                            loader = this.selectBestCandidate(code, cachedLoader, pool, scene, pos, false, head, interval).loader;
                            // Inside the impression interval the candidate is skipped and the walk
                            // moves to the next iterator entry. A placement request is reported
                            // for it unless it is head, in which case reporting is deferred
                            // through walkingTop.
                            if (interval && ImpressionLimitManager.isWithinInterval(loader)) {
                                Logger.debug(this.logTag, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + loader.getPositionType() + CipherUtil.decrypt("") + loader.getSessionId() + CipherUtil.decrypt(""));
                                if (head != null && loader == head) {
                                    walkingTop = true;
                                } else {
                                    AdStatisticsReporter.reportPlacementRequest(loader.getStatisticsAdBean(), 1);
                                }
                            } else {
                                // head cannot be null here, because walkingTop is only set after
                                // head was matched as non-null.
                                if (walkingTop && loader != head) {
                                    AdStatisticsReporter.reportPlacementRequest(head.getStatisticsAdBean(), 1);
                                }

                                if (AdSdkManager.isDebugMode()) {
                                    if (save) {
                                        Logger.info(this.logTag, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() != null ? loader.getTargetWorker().getCacheKey() : "") + CipherUtil.decrypt(""));
                                    } else {
                                        Logger.info(this.logTag, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() != null ? loader.getTargetWorker().getCacheKey() : "") + CipherUtil.decrypt(""));
                                    }
                                }

                                if (AdSdkManager.isDebugMode()) {
                                    Logger.info(this.logTag, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + pool.toString());
                                }

                                // Only when save is false is the quote count raised, so callers
                                // passing true can fetch a loader without counting a use.
                                if (!save) {
                                    loader.addCacheQuoteCount();
                                }

                                // The placement eCPM is reset to -1 on every loader handed out.
                                loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0D);
                                return loader;
                            }
                        }
                    }

                    // Reached when every entry was removed, skipped for zero priority, or skipped
                    // for its impression interval.
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Purges the pool, then reports whether any remaining loader has a priority above 0. Only
     * emptiness of the collected list matters. A null code or a missing key gives false, and a
     * null set passes safely through both the purge and the loop.
     */
    private boolean hasPriorityLoader(String code) {
        if (code == null) {
            return false;
        } else if (!pools.containsKey(code)) {
            return false;
        } else {
            ConcurrentSkipListSet<CachedLoader> loaderPool = pools.get(code);
            this.evictInvalidEntries(loaderPool);
            List<CachedLoader> loaders = new ArrayList();
            if (loaderPool != null) {
                Iterator<CachedLoader> iterator = loaderPool.iterator();

                while(iterator.hasNext()) {
                    CachedLoader cachedLoader = iterator.next();
                    AdLoader loader = cachedLoader.loader;
                    if (loader != null && loader.getPriorityS() > 0) {
                        loaders.add(cachedLoader);
                    }
                }
            }

            return !loaders.isEmpty();
        }
    }


    /**
     * Returns the non-null argument when one is null, and the higher getEcpm otherwise. On ties
     * loader wins: with both at 2.0, loader is returned.
     */
    @Nullable
    private AdLoader higherEcpmLoader(@Nullable AdLoader loader, @Nullable AdLoader headLoader) {
        if (loader == null) {
            return headLoader;
        } else if (headLoader == null) {
            return loader;
        } else {
            return loader.getEcpm() >= headLoader.getEcpm() ? loader : headLoader;
        }
    }

    /**
     * modeFlag 1 accepts bidding or multilevel loaders; any other value accepts only loaders that
     * are neither. For example, modeFlag 0 with a bidding loader gives false.
     */
    private boolean matchesMode(AdLoader loader, int modeFlag) {
        if (modeFlag == 1) {
            return loader.isBiddingMode() || loader.isMultilevelMode();
        } else {
            return !loader.isBiddingMode() && !loader.isMultilevelMode();
        }
    }

    /**
     * logTag is read here before this assignment, so the suffix is added to the field's initial
     * value.
     */
    public CachePool(String key) {
        this.logTag = this.logTag + CipherUtil.decrypt("") + key;
    }

    /**
     * Each call builds a new key builder bound to sceneId, unlike the shared instance from
     * getDefaultKeyBuilder.
     */
    public static LoaderCacheOperate createKeyBuilder(String sceneId) {
        return new LoaderCacheOperateImpl(sceneId);
    }

    /**
     * The scene id is prefixed with a fixed string before being handed to the new manager.
     */
    public static AdCacheManager createPoolKeyBuilder(String sceneId) {
        return new AdCacheManagerImpl(CipherUtil.decrypt("") + sceneId);
    }

    /**
     * These three accessors return the shared instances that Providers creates once at class
     * initialisation.
     */
    public static AdLoaderCache getDefaultLoaderCache() {
        return Providers.getDefaultProvider();
    }

    public static LoaderCacheOperate getDefaultKeyBuilder() {
        return Providers.getKeyProvider();
    }

    public static AdCacheManager getDefaultPoolKeyBuilder() {
        return Providers.getStringProvider();
    }

    /**
     * Walks the set and drops two kinds of entries. Expired ones record statistics with quantity 1
     * and go through handleRemovedLoader with the best first entry among the related pools. Shown
     * ones record quantity 2 and are only dropped. A null set does nothing.
     */
    public void evictInvalidEntries(ConcurrentSkipListSet<CachedLoader> loaderPool) {
        if (loaderPool != null) {
            Iterator<CachedLoader> iterator = loaderPool.iterator();

            while(iterator.hasNext()) {
                CachedLoader cachedLoader = iterator.next();
                AdLoader loader = cachedLoader.loader;
                if (cachedLoader.isExpired()) {
                    // Statistics are taken before removal, so the pool snapshot in
                    // buildPositionKey still lists this loader.
                    this.recordCacheStatistics(loader, 1);
                    // The lookup runs before removal, so if this pool is one of the related keys,
                    // it is searched with the expiring entry still present.
                    CachedLoader nextLoader = this.findHighestEcpmAcrossKeys(cachedLoader);
                    loaderPool.remove(cachedLoader);
                    String tag = CipherUtil.decrypt("");
                    Logger.debug(tag, CipherUtil.decrypt("") + loader.getSceneAdId() + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + loader.getEcpmByProperty() + CipherUtil.decrypt(""));
                    AdLoader next = nextLoader != null ? nextLoader.loader : null;
                    this.handleRemovedLoader(cachedLoader.loader, next);
                } else if (loader.isHasTransferShow()) {
                    this.recordCacheStatistics(loader, 2);
                    loaderPool.remove(cachedLoader);
                }
            }

        }
    }

    /**
     * Returns the first entry in set order that is not expired, not shown, has the given session
     * id and matches modeFlag via matchesMode. Unlike the take methods, it neither purges nor
     * changes counters. A null sessionId or a missing key gives null.
     */
    public @Nullable AdLoader findLoaderBySession(String key, @Nullable String sessionId, int modeFlag) {
        if (sessionId == null) {
            return null;
        } else if (!this.pools.containsKey(key)) {
            return null;
        } else {
            ConcurrentSkipListSet<CachedLoader> pool = this.pools.get(key);
            if (pool == null) {
                return null;
            } else {
                Iterator<CachedLoader> iterator = pool.iterator();

                while(iterator.hasNext()) {
                    CachedLoader cachedLoader = iterator.next();
                    if (!cachedLoader.isExpired()) {
                        AdLoader loader = cachedLoader.loader;
                        if (loader != null && !loader.isHasTransferShow() && sessionId.equals(loader.getSessionId()) && this.matchesMode(loader, modeFlag)) {
                            return loader;
                        }
                    }
                }

                return null;
            }
        }
    }

    /**
     * Lists every pool whose key starts with a fixed prefix, one per block, as key, separator and
     * the set's toString, with a blank line after each. dumpOtherPools lists the rest, so the two
     * together cover every key.
     */
    public String dumpPrefixedPools() {
        StringBuffer sb = new StringBuffer(CipherUtil.decrypt(""));

        for(String key : this.pools.keySet()) {
            if (key.startsWith(CipherUtil.decrypt(""))) {
                ConcurrentSkipListSet<CachedLoader> value = this.pools.get(key);
                if (value != null) {
                    sb.append(key);
                    sb.append(CipherUtil.decrypt(""));
                    sb.append(value.toString());
                    sb.append("\n");
                    sb.append("\n");
                }
            }
        }

        return sb.toString();
    }

    /**
     * Complement of dumpPrefixedPools: only keys without the prefix are listed.
     */
    public String dumpOtherPools() {
        StringBuffer sb = new StringBuffer(CipherUtil.decrypt(""));

        for(String key : this.pools.keySet()) {
            if (!key.startsWith(CipherUtil.decrypt(""))) {
                ConcurrentSkipListSet<CachedLoader> value = this.pools.get(key);
                if (value != null) {
                    sb.append(key);
                    sb.append(CipherUtil.decrypt(""));
                    sb.append(value.toString());
                    sb.append("\n");
                    sb.append("\n");
                }
            }
        }

        return sb.toString();
    }

    /**
     * Returns the stored set itself rather than a copy, so changes made through it affect the
     * pool. A null key or a missing key gives null.
     */
    public Set<CachedLoader> getPoolSet(@Nullable String sourceKey) {
        if (sourceKey == null) {
            return null;
        } else {
            return !this.pools.containsKey(sourceKey) ? null : this.pools.get(sourceKey);
        }
    }

    /**
     * A live view of the map's values; pools added or removed later show through it.
     */
    public Collection<? extends SortedSet<CachedLoader>> getAllPoolSets() {
        return this.pools.values();
    }

    /**
     * Same as addToPool with no exclusion set, so every entry of sourceSet is moved.
     */
    public void addAllToPool(String importKey, Set<CachedLoader> sourceSet) {
        this.addToPool(importKey, sourceSet, null);
    }

    /**
     * Moves entries from sourceSet into the pool for importKey, creating that pool if needed.
     * Entries also present in warnedSet are logged as warnings and left out. sourceSet is cleared
     * afterwards, including any entries that were left out. A null or empty sourceSet only logs
     * and creates no pool.
     */
    public void addToPool(String importKey, Set<CachedLoader> sourceSet, Set<CachedLoader> warnedSet) {
        String msg = CipherUtil.decrypt("");
        Logger.info(this.logTag, msg + importKey + CipherUtil.decrypt(""));
        if (sourceSet != null && !sourceSet.isEmpty()) {
            Logger.info(this.logTag, CipherUtil.decrypt("") + importKey + CipherUtil.decrypt("") + sourceSet.toString());
            ConcurrentSkipListSet<CachedLoader> targetPool = this.pools.get(importKey);
            if (targetPool == null) {
                targetPool = new ConcurrentSkipListSet();
                this.pools.put(importKey, targetPool);
            }

            if (warnedSet != null && warnedSet.size() != 0) {
                for(CachedLoader cachedLoader : sourceSet) {
                    if (!warnedSet.contains(cachedLoader)) {
                        targetPool.add(cachedLoader);
                    } else {
                        Logger.warn(this.logTag, CipherUtil.decrypt("") + importKey + CipherUtil.decrypt("") + cachedLoader.loader.getPositionId() + CipherUtil.decrypt(""));
                    }
                }
            } else {
                // Entries the target set already holds by its comparison are not added twice.
                targetPool.addAll(sourceSet);
            }

            Logger.info(this.logTag, CipherUtil.decrypt("") + importKey + CipherUtil.decrypt("") + targetPool.toString());
            // Clearing sourceSet is what makes this a move rather than a copy; the caller's set is
            // empty on return.
            sourceSet.clear();
            Logger.info(this.logTag, CipherUtil.decrypt("") + importKey + CipherUtil.decrypt("") + sourceSet.toString());
        } else {
            Logger.info(this.logTag, CipherUtil.decrypt("") + importKey + CipherUtil.decrypt(""));
        }

    }

    /**
     * Empties the set but leaves its key mapped, so containsKey stays true and later adds reuse
     * the same set. A null name or a missing key does nothing.
     */
    public void clearPool(@Nullable String name) {
        if (name == null) {
            return;
        }

        Logger.info(this.logTag, CipherUtil.decrypt("") + name + CipherUtil.decrypt(""));
        if (this.pools.containsKey(name)) {
            ConcurrentSkipListSet<CachedLoader> pool = this.pools.get(name);
            if (pool != null) {
                pool.clear();
                if (AdSdkManager.isDebugMode()) {
                    Logger.info(this.logTag, CipherUtil.decrypt("") + name + CipherUtil.decrypt("") + pool.toString());
                }
            }
        }

    }

    /**
     * Takes with save false, so the returned loader's quote count is raised.
     */
    public @Nullable AdLoader takeLoader(String code) {
        return this.takeLoaderAllowing(code, false);
    }

    /**
     * No scene, position, head or interval check is applied.
     */
    public @Nullable AdLoader takeLoaderAllowing(String code, boolean save) {
        return this.takeLoaderCore(code, save, null, null, null, false);
    }

    /**
     * Passes head and interval so loaders inside their impression interval are skipped, with
     * head's placement request reported only if another loader is returned.
     */
    @Nullable
    public AdLoader takeLoaderWithFallback(String code, boolean save, @Nullable AdLoader head, boolean interval) {
        return this.takeLoaderCore(code, save, null, null, head, interval);
    }

    /**
     * Gives scene and pos so ties in eCPM can be broken by scene or position match.
     */
    public @Nullable AdLoader takeLoaderForPosition(String code, boolean save, @Nullable String scene, @Nullable String pos) {
        return this.takeLoaderCore(code, save, scene, pos, null, false);
    }

    /**
     * Main take path, used when the cache flag is off. Unlike the legacy path, it records
     * statistics on removals (quantity 1 for expired, 2 for shown), does not skip zero-priority
     * loaders, and calls selectBestCandidate with its pairing flag true.
     */
    public @Nullable AdLoader takeLoaderCore(String code, boolean save, @Nullable String scene, @Nullable String pos, @Nullable AdLoader head, boolean interval) {
        if (AdConfig.getInstance().isCacheEnabled()) {
            return this.takeCachedLoaderLegacy(code, save, scene, pos, head, interval);
        } else if (!this.pools.containsKey(code)) {
            return null;
        } else {
            ConcurrentSkipListSet<CachedLoader> pool = this.pools.get(code);
            if (pool != null && !pool.isEmpty()) {
                this.evictInvalidEntries(pool);
                if (pool.isEmpty()) {
                    return null;
                } else {
                    Iterator<CachedLoader> iterator = pool.iterator();
                    boolean walkingTop = false;

                    while (iterator.hasNext()) {
                        CachedLoader cachedLoader = iterator.next();
                        AdLoader loader = cachedLoader.loader;
                        String msg;
                        if (cachedLoader.isExpired()) {
                            if (AdSdkManager.isDebugMode()) {
                                if (save) {
                                    msg = CipherUtil.decrypt("");
                                    Logger.info(this.logTag, msg + code + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                                } else {
                                    msg = this.logTag;
                                    Logger.info(msg, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                                }
                            }

                            // Statistics come before iterator.remove so the pool snapshot taken
                            // for them still includes this loader.
                            this.recordCacheStatistics(loader, 1);
                            iterator.remove();
                            this.handleRemovedLoader(loader, null);
                        } else if (loader.isHasTransferShow()) {
                            if (AdSdkManager.isDebugMode()) {
                                if (save) {
                                    msg = CipherUtil.decrypt("");
                                    Logger.info(this.logTag, msg + code + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                                } else {
                                    msg = this.logTag;
                                    Logger.info(msg, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                                }
                            }

                            this.recordCacheStatistics(loader, 2);
                            iterator.remove();
                        } else {
                            msg = this.logTag;
                            Logger.info(msg, CipherUtil.decrypt("") + scene + CipherUtil.decrypt("") + pos);
                            // Pairing flag true: zero-priority ties are not filtered out on this
                            // path.
                            loader = this.selectBestCandidate(code, cachedLoader, pool, scene, pos, true, head, interval).loader;
                            if (interval && ImpressionLimitManager.isWithinInterval(loader)) {
                                Logger.debug(this.logTag, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + loader.getPositionType() + CipherUtil.decrypt("") + loader.getSessionId() + CipherUtil.decrypt(""));
                                if (head != null && loader == head) {
                                    walkingTop = true;
                                } else {
                                    AdStatisticsReporter.reportPlacementRequest(loader.getStatisticsAdBean(), 1);
                                }
                            } else {
                                if (walkingTop && loader != head) {
                                    AdStatisticsReporter.reportPlacementRequest(head.getStatisticsAdBean(), 1);
                                }

                                if (AdSdkManager.isDebugMode()) {
                                    if (save) {
                                        Logger.info(this.logTag, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() != null ? loader.getTargetWorker().getCacheKey() : "") + CipherUtil.decrypt(""));
                                    } else {
                                        Logger.info(this.logTag, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() != null ? loader.getTargetWorker().getCacheKey() : "") + CipherUtil.decrypt(""));
                                    }
                                }

                                if (AdSdkManager.isDebugMode()) {
                                    Logger.info(this.logTag, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + pool.toString());
                                }

                                if (!save) {
                                    loader.addCacheQuoteCount();
                                }

                                loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0D);
                                return loader;
                            }
                        }
                    }

                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Collects up to two eligible loaders in set order. The array always has length 2 and is never
     * null on the shown paths; a slot stays null when fewer loaders qualify. priorityOnly plays
     * the interval role: loaders inside their impression interval are passed over.
     */
    @Nullable
    public AdLoader[] takeTwoLoaders(@Nullable String posId, boolean save, @Nullable String idGroup, @Nullable String mappingId, @Nullable AdLoader targetLoader, boolean priorityOnly) {
        AdLoader[] result = new AdLoader[2];
        if (posId == null || !this.pools.containsKey(posId)) {
            return result;
        }
        ConcurrentSkipListSet<CachedLoader> pool = this.pools.get(posId);
        if (pool != null && !pool.isEmpty()) {
            this.evictInvalidEntries(pool);
            if (pool.isEmpty()) {
                return result;
            } else {
                Iterator<CachedLoader> iterator = pool.iterator();
                String msg = CipherUtil.decrypt("");
                Logger.info(this.logTag, msg);
                int index = 0;
                CachedLoader top = null;

                // The index bound stops the walk as soon as both slots are filled, so later
                // entries are neither checked nor purged.
                while (iterator.hasNext() && index < 2) {
                    Logger.info(this.logTag, CipherUtil.decrypt("") + index);
                    CachedLoader cachedLoader = iterator.next();
                    AdLoader loader = cachedLoader.loader;
                    if (cachedLoader.isExpired()) {
                        if (AdSdkManager.isDebugMode()) {
                            if (save) {
                                msg = CipherUtil.decrypt("");
                                Logger.info(this.logTag, msg + posId + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                            } else {
                                msg = this.logTag;
                                Logger.info(msg, CipherUtil.decrypt("") + posId + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                            }
                        }

                        iterator.remove();
                        this.handleRemovedLoader(loader, null);
                    } else if (loader.isHasTransferShow()) {
                        if (AdSdkManager.isDebugMode()) {
                            if (save) {
                                msg = CipherUtil.decrypt("");
                                Logger.info(this.logTag, msg + posId + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                            } else {
                                msg = this.logTag;
                                Logger.info(msg, CipherUtil.decrypt("") + posId + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                            }
                        }

                        iterator.remove();
                    } else {
                        // A passed-over loader is never placed in the result. targetLoader skips
                        // the placement report; any other loader has its report sent immediately.
                        if (priorityOnly && ImpressionLimitManager.isWithinInterval(loader)) {
                            Logger.debug(this.logTag, CipherUtil.decrypt("") + posId + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + loader.getPositionType() + CipherUtil.decrypt("") + loader.getSessionId() + CipherUtil.decrypt(""));
                            if (targetLoader != null && loader == targetLoader) {
                                Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + loader.getSceneAdId() + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt(""));
                                continue;
                            }

                            AdStatisticsReporter.reportPlacementRequest(loader.getStatisticsAdBean(), 1);
                        } else {
                            if (AdSdkManager.isDebugMode()) {
                                if (save) {
                                    msg = CipherUtil.decrypt("");
                                    Logger.info(this.logTag, msg + posId + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                                } else {
                                    msg = this.logTag;
                                    Logger.info(msg, CipherUtil.decrypt("") + posId + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                                }
                            }

                            if (AdSdkManager.isDebugMode()) {
                                Logger.info(this.logTag, CipherUtil.decrypt("") + posId + CipherUtil.decrypt("") + pool.toString());
                            }

                            loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0D);
                            // top always ends up as the last entry placed, which is the second one
                            // when two are found. The tie-break below is therefore computed around
                            // that entry.
                            result[index++] = loader;
                            top = cachedLoader;
                        }
                    }
                }

                // Prefer a loader matching the requested scene/position among equal-eCPM candidates
                if (index > 0 && (!TextUtils.isEmpty(idGroup) || !TextUtils.isEmpty(mappingId))) {
                    AdLoader top1 = this.selectBestCandidate(posId, top, pool, idGroup, mappingId, true, targetLoader, priorityOnly).loader;
                    if (index == 2) {
                        AdLoader l1 = result[0];
                        AdLoader l2 = result[1];
                        if (top1 != l1 && top1 != l2) {
                            if (l1.getEcpmByProperty() == l2.getEcpmByProperty()) {
                                result[0] = top1;
                                result[1] = l1;
                            } else {
                                result[1] = top1;
                            }
                        } else if (l1.getEcpmByProperty() == l2.getEcpmByProperty() && l2 == top1) {
                            AdLoader tmp = result[0];
                            result[0] = result[1];
                            result[1] = tmp;
                        }
                    } else {
                        result[0] = top1;
                    }
                }

                // Quote counts are raised after reordering, so they apply to the loaders actually
                // returned, including any top1 swapped in.
                if (!save) {
                    for(int i = 0; i < 2; ++i) {
                        AdLoader loader = result[i];
                        if (loader != null) {
                            loader.addCacheQuoteCount();
                        }
                    }
                }

                return result;
            }
        } else {
            return result;
        }
    }

    /**
     * With the cache flag on, only loaders with priority above 0 count, via hasPriorityLoader.
     * Otherwise the pool is purged and any remaining entry counts. A null key gives false.
     */
    public boolean hasCachedLoader(@Nullable String sourceKey) {
        if (sourceKey == null) {
            return false;
        } else if (AdConfig.getInstance().isCacheEnabled()) {
            return this.hasPriorityLoader(sourceKey);
        } else if (!this.pools.containsKey(sourceKey)) {
            return false;
        } else {
            ConcurrentSkipListSet<CachedLoader> targetPool = this.pools.get(sourceKey);
            this.evictInvalidEntries(targetPool);
            return targetPool != null && !targetPool.isEmpty();
        }
    }

    /**
     * Stores a cache-ready form of loader under key. Null loaders, loaders that do not support
     * caching, and loaders already shown are ignored. After the add, every entry in the set is
     * renumbered.
     */
    public void cacheLoader(String key, AdLoader loader) {
        if (loader == null) {
            return;
        }

        if (!loader.isSupportCache()) {
            if (AdSdkManager.isDebugMode()) {
                String msg = CipherUtil.decrypt("");
                Logger.info(this.logTag, msg + key + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
            }

            return;
        } else if (loader.isHasTransferShow()) {
            if (AdSdkManager.isDebugMode()) {
                String msg = this.logTag;
                Logger.info(msg, CipherUtil.decrypt("") + key + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
            }

            return;
        } else {
            // Flags are set on the original loader before toCache is called. A VAd position
            // request sets its own flag; otherwise the high-eCPM flag is set only when the worker
            // filters by eCPM.
            AdWorker worker = loader.getTargetWorker();
            AdLoader newLoader;
            if (worker != null) {
                if (!worker.isVAdPosRequest()) {
                    if (worker.isFilterByEcpm()) {
                        loader.setHighEcpmPoolCache(true);
                    }
                } else {
                    loader.setVADPosIdRequest(true);
                }
            }

            newLoader = loader.toCache();
            // computeIfAbsent creates the set atomically, so two threads caching under a new key
            // share one set.
            ConcurrentSkipListSet targetPool = this.pools.computeIfAbsent(key, k -> new ConcurrentSkipListSet<>());

            // When a show request already has a succeeded loader, numbering starts at 1 rather
            // than 0. For example, a set of three entries becomes 1, 2, 3 instead of 0, 1, 2.
            boolean fillScene = worker != null && worker.isShowRequest() && loader.getSucceedLoader() != null;
            targetPool.add(CachedLoader.create(newLoader));
            // Impression orders follow set order after the add, so a new entry can shift the
            // numbers of the entries behind it.
            this.setImpressionOrders(targetPool, fillScene ? 1 : 0);
            if (AdSdkManager.isDebugMode()) {
                String debug = this.logTag;
                Logger.info(debug, CipherUtil.decrypt("") + key + CipherUtil.decrypt("") + newLoader.getPositionId() + CipherUtil.decrypt("") + (newLoader.getTargetWorker() != null ? newLoader.getTargetWorker().getCacheKey() : "") + CipherUtil.decrypt(""));
            }

            if (AdSdkManager.isDebugMode()) {
                Logger.info(this.logTag, CipherUtil.decrypt("") + key + CipherUtil.decrypt("") + targetPool.toString());
            }

        }
    }

    /**
     * Removes the entry for loader from the pool at key. A new wrapper is removed by the set's
     * comparison first. If that fails, the pool is rebuilt without the entry holding the same
     * loader instance. The key is logged before the null check. An empty set does nothing.
     */
    public void removeLoader(String key, AdLoader loader) {
        String msg = this.logTag;
        Logger.info(msg, CipherUtil.decrypt("") + key);
        if (key == null) {
            return;
        }

        if (this.pools.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoader> targetPool = this.pools.get(key);
            if (!targetPool.isEmpty()) {
                CachedLoader remove = CachedLoader.create(loader);
                boolean removed = targetPool.remove(remove);
                msg = this.logTag;
                Logger.info(msg, CipherUtil.decrypt("") + removed);
                if (removed) {
                    Logger.info(this.logTag, CipherUtil.decrypt("") + key + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                } else {
                    // Not found by equality: rebuild the pool without the entry holding the same loader
                    this.replacePoolExcluding(key, targetPool, remove);
                }

                if (AdSdkManager.isDebugMode()) {
                    Logger.info(this.logTag, CipherUtil.decrypt("") + key + CipherUtil.decrypt("") + targetPool.toString());
                }
            }
        }

    }

    /**
     * Builds a text snapshot of the pool named scene: a fixed prefix, then, only when that pool
     * exists, markers around scene followed by each entry's position id and a separator, in set
     * order. A missing pool yields only the prefix.
     */
    public String buildPositionKey(@Nullable String scene) {
        StringBuilder sb = new StringBuilder(CipherUtil.decrypt(""));
        ConcurrentSkipListSet<CachedLoader> pool = this.pools.get(scene);
        if (pool != null) {
            sb.append(CipherUtil.decrypt(""));
            sb.append(scene);
            sb.append(CipherUtil.decrypt(""));
            Iterator<CachedLoader> iterator = pool.iterator();

            while(iterator.hasNext()) {
                CachedLoader cachedLoader = iterator.next();
                sb.append(cachedLoader.loader.getPositionId());
                sb.append(CipherUtil.decrypt(""));
            }
        }

        return sb.toString();
    }

    /**
     * Acts according to the cache flag. With the cache off, it only logs. With the cache on and
     * priority 0, it sends a bid result pairing cacheModel, which may be null, with the removed
     * loader, provided a worker exists; otherwise it warns. For any other priority, it only logs.
     */
    private void handleRemovedLoader(AdLoader removedLoader, AdLoader cacheModel) {
        if (!AdConfig.getInstance().isCacheEnabled()) {
            Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + removedLoader.getSource().getSourceType() + CipherUtil.decrypt("") + removedLoader.getSceneAdId() + " " + removedLoader.getPositionId() + " " + removedLoader.getEcpmByProperty() + CipherUtil.decrypt(""));
        } else if (removedLoader != null && removedLoader.getPriorityS() == 0) {
            Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + removedLoader.getSource().getSourceType() + CipherUtil.decrypt("") + removedLoader.getSceneAdId() + " " + removedLoader.getPositionId() + " " + removedLoader.getEcpmByProperty() + CipherUtil.decrypt(""));
            if (removedLoader.getTargetWorker() != null) {
                BidHandler.notifyBidResult(cacheModel, removedLoader, null);
            } else {
                Logger.warn(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            }

            Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + removedLoader.getSource().getSourceType() + CipherUtil.decrypt("") + removedLoader.getSceneAdId() + " " + removedLoader.getPositionId() + " " + removedLoader.getEcpmByProperty() + CipherUtil.decrypt(""));
        } else {
            Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + removedLoader.getSource().getSourceType() + CipherUtil.decrypt("") + removedLoader.getSceneAdId() + " " + removedLoader.getPositionId() + " " + removedLoader.getEcpmByProperty() + CipherUtil.decrypt(""));
        }

    }

    /**
     * Gives consecutive numbers from startIndex in set order. For example, startIndex 1 over four
     * entries yields 1, 2, 3, 4. A null set does nothing.
     */
    private void setImpressionOrders(ConcurrentSkipListSet<CachedLoader> cachedSet, int startIndex) {
        if (cachedSet != null) {
            for(Iterator<CachedLoader> iterator = cachedSet.iterator(); iterator.hasNext(); ++startIndex) {
                CachedLoader cachedLoader = iterator.next();
                cachedLoader.loader.setImpressionOrder(startIndex);
            }

        }
    }

    /**
     * quantity is 1 for expired and 2 for shown removals at the shown call sites. When the
     * worker's cache key is non-empty, a snapshot of that pool from buildPositionKey is stored on
     * the statistics bean before the show is reported. A null loader does nothing.
     */
    private void recordCacheStatistics(@Nullable AdLoader loader, int quantity) {
        if (loader != null) {
            StatisticsAdBean statisticsAdBean = loader.getStatisticsAdBean();
            String statUnitId = loader.getTargetWorker() != null ? loader.getTargetWorker().getCacheKey() : null;
            if (!TextUtils.isEmpty(statUnitId)) {
                String posKey = this.buildPositionKey(statUnitId);
                statisticsAdBean.setCachePoolStrWhenAdShow(posKey);
            }

            AdStatisticsReporter.reportAdShow(statisticsAdBean, statUnitId, quantity, loader.getPositionId());
        }
    }

    /**
     * Builds three related keys from the loader's worker: two prefixed keys (high-eCPM pool and
     * strategy) and the plain cache key. Among the non-empty pools with those keys, it keeps the
     * first entry with the highest getEcpm. For example, firsts at 4.0 and 6.0 give the 6.0 entry.
     * On a tie the pool met first in map order wins, and that order is not defined. It returns
     * null when nothing matches.
     */
    private CachedLoader findHighestEcpmAcrossKeys(CachedLoader candidate) {
        String keyA = candidate.loader.getTargetWorker() != null ? CipherUtil.decrypt("") + candidate.loader.getTargetWorker().getHighEcpmPoolKey() : "";
        String keyB = candidate.loader.getTargetWorker() != null ? CipherUtil.decrypt("") + candidate.loader.getTargetWorker().getStrategyKey() : "";
        String keyC = candidate.loader.getTargetWorker() != null ? candidate.loader.getTargetWorker().getCacheKey() : "";
        CachedLoader selectedCache = null;

        for(String key : this.pools.keySet()) {
            if (key.equals(keyA) || key.equals(keyB) || key.equals(keyC)) {
                ConcurrentSkipListSet<CachedLoader> cachedLoaders = this.pools.get(key);
                if (cachedLoaders != null && cachedLoaders.size() != 0) {
                    if (selectedCache == null) {
                        selectedCache = cachedLoaders.first();
                    } else if (selectedCache.loader.getEcpm() < cachedLoaders.first().loader.getEcpm()) {
                        selectedCache = cachedLoaders.first();
                    }
                }
            }
        }

        return selectedCache;
    }

    /**
     * Among the entries sharing the eCPM of {@code initial}, picks the one matching the scene,
     * then the position, then the earliest cached.
     */
    private CachedLoader selectBestCandidate(String code, CachedLoader initial, ConcurrentSkipListSet<CachedLoader> pool, @Nullable String scene, @Nullable String pos, boolean cgPair, @Nullable AdLoader compare, boolean interval) {
        // Does nothing unless scene or pos is non-empty. Eligible entries are those not expired,
        // not shown, not initial, and not inside their interval when interval is set. When the
        // pairing flag is false and the cache is on, zero-priority entries are logged and skipped.
        // The scan stops at the first eligible entry whose eCPM differs from initial's, so only
        // adjacent ties are gathered. initial joins the list only once some other entry matches.
        CachedLoader result = initial;
        if (!TextUtils.isEmpty(scene) || !TextUtils.isEmpty(pos)) {
            List<CachedLoader> sameEcpmDataLst = new ArrayList();
            double ecpmOfFirst = initial.loader.getEcpmByProperty();

            for(CachedLoader item : pool) {
                AdLoader loaderItem = item.loader;
                if (!item.isExpired() && (loaderItem == null || !loaderItem.isHasTransferShow()) && item != initial) {
                    if (cgPair || !AdConfig.getInstance().isCacheEnabled() || loaderItem == null || loaderItem.getPriorityS() != 0) {
                        if (!interval || !ImpressionLimitManager.isWithinInterval(loaderItem)) {
                            // An entry with no loader counts as eCPM 0, so it ties only with an
                            // initial at 0.
                            double ecpm = loaderItem != null ? loaderItem.getEcpmByProperty() : 0.0;
                            if (ecpmOfFirst != ecpm) {
                                break;
                            }

                            if (sameEcpmDataLst.size() == 0) {
                                sameEcpmDataLst.add(initial);
                            }

                            sameEcpmDataLst.add(item);
                        }
                    } else {
                        Logger.info(this.logTag, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + loaderItem.getPositionId() + CipherUtil.decrypt("") + (loaderItem.getTargetWorker() == null ? "" : loaderItem.getTargetWorker().getCacheKey()) + CipherUtil.decrypt(""));
                    }
                }
            }

            if (sameEcpmDataLst.size() > 0) {
                // Order is: scene match first, then position match, then earlier cache time. Equal
                // times compare as 1, never 0. For example, with initial in scene B at time 10, X
                // in scene A at time 20 and Y in scene A at time 15, asking for scene A picks Y.
                Collections.sort(sameEcpmDataLst, (o1, o2) -> {
                    boolean o1InScene = o1.loader.getSceneAdId().equals(scene);
                    boolean o2InScene = o2.loader.getSceneAdId().equals(scene);
                    boolean o1InPos = o1.loader.getAdPosId() != null && o1.loader.getAdPosId().equals(pos);
                    boolean o2InPos = o2.loader.getAdPosId() != null && o2.loader.getAdPosId().equals(pos);
                    if (o1InScene && o2InScene) {
                        return o1.getCacheTime() < o2.getCacheTime() ? -1 : 1;
                    } else if (o1InScene) {
                        return -1;
                    } else if (o2InScene) {
                        return 1;
                    } else if (o1InPos && o2InPos) {
                        return o1.getCacheTime() < o2.getCacheTime() ? -1 : 1;
                    } else if (o1InPos) {
                        return -1;
                    } else {
                        return o2InPos ? 1 : (o1.getCacheTime() < o2.getCacheTime() ? -1 : 1);
                    }
                });
                this.logSortedCandidates(sameEcpmDataLst, code, scene, pos);
                result = sameEcpmDataLst.get(0);
                Logger.info(this.logTag, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + result.loader.getSceneAdId() + CipherUtil.decrypt("") + result.loader.getPositionId());
            } else {
                Logger.info(this.logTag, CipherUtil.decrypt("") + code + CipherUtil.decrypt("") + result.loader.getPositionId());
            }
        }

        return result;
    }

    /**
     * Writes one info line listing the code, scene and pos, then for each candidate in sorted
     * order its scene id, ad position id, position id, source type, eCPM and cache time.
     */
    private void logSortedCandidates(List<CachedLoader> sortedList, String code, @Nullable String scene, @Nullable String pos) {
        StringBuilder builder = new StringBuilder();
        builder.append(CipherUtil.decrypt(""));
        builder.append(code);
        builder.append(CipherUtil.decrypt(""));
        builder.append(CipherUtil.decrypt(""));
        builder.append(scene);
        builder.append(CipherUtil.decrypt(""));
        builder.append(pos);
        builder.append(CipherUtil.decrypt(""));
        builder.append(CipherUtil.decrypt(""));
        new SimpleDateFormat(CipherUtil.decrypt(""), Locale.CHINA);

        for(CachedLoader item : sortedList) {
            builder.append(CipherUtil.decrypt(""));
            builder.append(CipherUtil.decrypt(""));
            builder.append(item.loader.getSceneAdId());
            builder.append(CipherUtil.decrypt(""));
            builder.append(item.loader.getAdPosId());
            builder.append(CipherUtil.decrypt(""));
            builder.append(item.loader.getPositionId());
            builder.append(CipherUtil.decrypt(""));
            builder.append(item.loader.getSource().getSourceType());
            builder.append(CipherUtil.decrypt(""));
            builder.append(item.loader.getEcpm());
            builder.append(CipherUtil.decrypt(""));
            builder.append(item.getCacheTime());
            builder.append(CipherUtil.decrypt(""));
            builder.append(CipherUtil.decrypt(""));
        }

        builder.append(CipherUtil.decrypt(""));
        Logger.info(this.logTag, builder.toString());
    }

    /**
     * Copies the pool into a list and drops the first entry whose loader is the same instance as
     * the one in remove. It then maps a new set built from the list under code. Callers that still
     * hold the old set, such as removeLoader's local reference, keep seeing the old contents. Even
     * when no entry matches, the pool is replaced with a copy. A null remove does nothing.
     */
    private void replacePoolExcluding(String code, ConcurrentSkipListSet<CachedLoader> pool, CachedLoader remove) {
        if (remove != null) {
            Logger.warn(this.logTag, CipherUtil.decrypt("") + remove.loader.getPositionId());
            List<CachedLoader> newList = new ArrayList(pool);
            CachedLoader removeItem = null;
            Iterator<CachedLoader> iterator = newList.iterator();

            while(iterator.hasNext()) {
                CachedLoader item = iterator.next();
                if (item.loader == remove.loader) {
                    removeItem = item;
                    break;
                }
            }

            if (removeItem != null) {
                newList.remove(removeItem);
            }

            pools.put(code, new ConcurrentSkipListSet(newList));
        }
    }

    /**
     * Holds the three shared default instances, each created once when the class loads; the
     * private constructor prevents instances of the holder itself.
     */
    public static class Providers {
        private static final LoaderCacheOperate keyProvider = new LoaderCacheOperateImpl();
        private static final AdCacheManager stringProvider = new AdCacheManagerImpl();
        private static final AdLoaderCache defaultProvider = new AdLoaderCacheImpl();

        private Providers() {
        }

        public static LoaderCacheOperate getKeyProvider() {
            return keyProvider;
        }

        public static AdCacheManager getStringProvider() {
            return stringProvider;
        }

        public static AdLoaderCache getDefaultProvider() {
            return defaultProvider;
        }
    }
}
