/*
 * Drives loading of high-eCPM ad pools per position type. Configs come from the network or a
 * stored copy and are flattened into one list. refreshAndLoad queues that list in pendingConfigs,
 * while loadPosition and loadPositionFresh search it for a single position. Each load marks its
 * position type active so a second load for that type is skipped; when the AdWorker reports back,
 * the position is freed and, unless CachePool already holds it, a retry is scheduled whose delay
 * grows with that position's attempt count.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class PositionLoader {
    private static final String TAG = CipherUtil.decrypt("");

    /**
     * Set when a config fetch starts, and passed to every loadHighEcpmPool call.
     */
    private long lastRequestTime;
    /**
     * Set when a config fetch finishes, whether it succeeds or fails, or when the stored copy is
     * served. It is also passed to every pool load.
     */
    private long lastResponseTime;
    /**
     * Updated only on network success and starts at 0. The first fetchConfigsCached call after
     * start therefore finds the window expired and goes to the network, even when a stored config
     * exists.
     */
    private long lastSuccessTime;
    /**
     * Queue of configs still to start, read from the head. refreshAndLoad replaces it wholesale,
     * and loadConfig removes each item it starts or skips.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingConfigs = new ArrayList<>();

    /**
     * Position types with a load in flight, read and written only under lock.
     */
    private final Set<String> activePositions = new HashSet<>();
    /**
     * Attempt count per position type. scheduleLoad reads it to pick the delay and retryLoad
     * raises it; counts only grow in this class.
     */
    private final Map<String, Integer> loadCounts = new HashMap<>();
    /**
     * Position types that already have a retry scheduled, so a second completion does not schedule
     * another.
     */
    private final Set<String> scheduledPositions = Collections.synchronizedSet(new HashSet<>());
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public static PositionLoader getInstance() {
        // Holder idiom: the JVM creates the instance when InstanceHolder is first initialized, so
        // creation is lazy and happens once.
        return InstanceHolder.instance();
    }

    // Retry delay in milliseconds, growing logarithmically with the attempt count.
    public static int computeRetryDelay(int attempt) {
        // Worked values: attempt 0 gives x = 34 and about 30,730 ms, attempt 1 about 32,800 ms,
        // attempt 10 about 49,150 ms. Each retry waits a little longer than the one before.
        double x = attempt + 34;
        return (int) (1000.0 * (71.45003445257866 * Math.log(x * 0.5615468709932208) - 179.9974132387273));
    }

    private int getLoadCount(String positionId) {
        // A missing or null entry is stored as 0 first, so the unboxing on return never sees null.
        if (!loadCounts.containsKey(positionId) || loadCounts.get(positionId) == null) {
            loadCounts.put(positionId, 0);
        }
        return loadCounts.get(positionId);
    }

    private void setLoadCount(String positionId, int count) {
        loadCounts.put(positionId, count);
    }

    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectConfigs(HighEcpmPositionConfigBean bean) {
        // SuccessPositionConfigItem entries come first and ErrorPositionConfigItem entries after
        // them, which sets the order loadLimited starts them in. Null or empty lists are skipped,
        // and the result is never null.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list = new ArrayList<>();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successList = bean.a;
        if (successList != null && !successList.isEmpty()) {
            list.addAll(successList);
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorList = bean.b;
        if (errorList != null && !errorList.isEmpty()) {
            list.addAll(errorList);
        }
        return list;
    }

    private void loadNextPending() {
        // Starts only the head item. Both completion listeners in loadConfig call this, so the
        // queue drains one item per finished load.
        if (!pendingConfigs.isEmpty()) {
            loadConfig(pendingConfigs.get(0));
        }
    }

    private void loadConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String positionType = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();
        // A position type that is already loading is not loaded twice. The item is dropped and the
        // next one is tried at once, so one call can consume several items.
        if (isActive(positionType)) {
            Logger.info(TAG, CipherUtil.decrypt("") + positionType + CipherUtil.decrypt("") + poolId);
            pendingConfigs.remove(item);
            loadNextPending();
        } else {
            SceneAdRequest request = new SceneAdRequest(poolId);
            AdWorker worker = new AdWorker(AdSdkManager.getApplication(), request, new AdWorkerParams(), new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + positionType + CipherUtil.decrypt("") + poolId);
                    // The next item is pulled before this position is freed. A following item of
                    // the same type is therefore still seen as active and is skipped.
                    loadNextPending();
                    removeActive(positionType);
                    scheduleLoad(positionType);
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    Logger.warn(CipherUtil.decrypt(""), CipherUtil.decrypt("") + positionType + CipherUtil.decrypt("") + poolId);
                    loadNextPending();
                    removeActive(positionType);
                    ArrayList<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                    ArrayList<PositionConfigBean.PositionConfigItem> bidConfig = item.getBidConfigs();
                    // A failed item is retried only if it carries a non-empty ad config list or
                    // bid config list; otherwise this position gets no retry from this listener.
                    if ((adConfig != null && !adConfig.isEmpty()) || (bidConfig != null && !bidConfig.isEmpty())) {
                        scheduleLoad(positionType);
                    }
                }
            });
            Logger.info(TAG, CipherUtil.decrypt("") + positionType + CipherUtil.decrypt("") + poolId);
            worker.setTag(CipherUtil.decrypt("") + poolId);
            worker.loadHighEcpmPool(item, lastRequestTime, lastResponseTime);
            // The item leaves the queue, and its type is marked active, only after the load call
            // returns.
            pendingConfigs.remove(item);
            markActive(positionType);
        }
    }

    private boolean isActive(String positionId) {
        try {
            lock.readLock().lock();
            return activePositions.contains(positionId);
        } finally {
            lock.readLock().unlock();
        }
    }

    private void removeActive(String positionId) {
        lock.writeLock().lock();
        try {
            activePositions.remove(positionId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void markActive(String positionId) {
        lock.writeLock().lock();
        try {
            activePositions.add(positionId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void scheduleLoad(String positionId) {
        // Nothing is scheduled when CachePool already holds a cache for this position.
        boolean blocked = CachePool.getDefaultPoolKeyBuilder().hasCache(positionId);
        if (blocked) {
            return;
        }
        if (!scheduledPositions.contains(positionId)) {
            // The delay uses the current attempt count, and the same count goes to retryLoad,
            // which stores count + 1. Example: count 0 waits about 30.7 s, and the next retry
            // waits about 32.8 s.
            int count = getLoadCount(positionId);
            int delay = computeRetryDelay(count);
            Logger.info(TAG, CipherUtil.decrypt("") + positionId + CipherUtil.decrypt("") + delay);
            AdThreadExecutor.schedule(() -> retryLoad(positionId, count), delay);
            scheduledPositions.add(positionId);
        } else {
            Logger.warn(TAG, CipherUtil.decrypt("") + positionId + CipherUtil.decrypt(""));
        }
    }

    private void retryLoad(String positionId, int count) {
        // Cleared first, so the completion of the coming load can schedule the next retry.
        scheduledPositions.remove(positionId);
        // Checked again because the cache may have been filled during the delay.
        boolean blocked = CachePool.getDefaultPoolKeyBuilder().hasCache(positionId);
        if (!blocked) {
            setLoadCount(positionId, count + 1);
            // Goes through the cached-config path, so a retry reuses the stored config while its
            // window is open.
            loadPosition(positionId);
        }
    }

    private void loadItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Unlike loadConfig, this leaves pendingConfigs alone, passes null instead of
        // AdWorkerParams, and reschedules after both success and failure with no further
        // condition.
        String positionType = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();
        SceneAdRequest request = new SceneAdRequest(poolId);
        if (isActive(positionType)) {
            Logger.info(TAG, CipherUtil.decrypt("") + positionType + CipherUtil.decrypt("") + poolId);
        } else {
            AdWorker worker = new AdWorker(AdSdkManager.getApplication(), request, null, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + poolId);
                    removeActive(positionType);
                    scheduleLoad(positionType);
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + poolId);
                    removeActive(positionType);
                    scheduleLoad(positionType);
                }
            });
            Logger.info(TAG, CipherUtil.decrypt("") + poolId);
            worker.loadHighEcpmPool(item, lastRequestTime, lastResponseTime);
            markActive(positionType);
        }
    }

    public void loadPosition(String positionId) {
        Logger.info(TAG, CipherUtil.decrypt("") + positionId);
        // Only the first config whose position type, as a string, equals positionId is loaded.
        // Later configs with the same type are ignored.
        fetchConfigsCached(new AdDataCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configs) {
                if (configs == null || configs.isEmpty()) {
                    Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + positionId + CipherUtil.decrypt(""));
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem config : configs) {
                    if (positionId.equals(String.valueOf(config.getAdPositionType()))) {
                        loadItem(config);
                        return;
                    }
                }
                Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + positionId + CipherUtil.decrypt(""));
            }

            @Override
            public void onFail(String errorMsg) {
                Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + errorMsg);
            }
        });
    }

    public void loadPositionFresh(String positionId) {
        Logger.info(TAG, CipherUtil.decrypt("") + positionId);
        // Uses the same matching as loadPosition, but the config always comes from a network
        // request. The stored copy is used only if that request fails.
        fetchConfigs(new AdDataCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configs) {
                if (configs == null || configs.isEmpty()) {
                    Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + positionId + CipherUtil.decrypt(""));
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem config : configs) {
                    if (positionId.equals(String.valueOf(config.getAdPositionType()))) {
                        loadItem(config);
                        return;
                    }
                }
                Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + positionId + CipherUtil.decrypt(""));
            }

            @Override
            public void onFail(String errorMsg) {
                Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + errorMsg);
            }
        });
    }

    private void fetchConfigs(AdDataCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        lastRequestTime = System.currentTimeMillis();
        // Read before the request, so a stored config is at hand as a fallback if the network
        // fails.
        HighEcpmPositionConfigBean cached = AdConfigCache.loadHighEcpmConfig();
        AdPositionConfigRepo.getInstance(AdSdkManager.getApplication())
                .requestHighEcpmConfig(new AdDataCallback<HighEcpmPositionConfigBean>() {
                    @Override
                    public void onSuccess(HighEcpmPositionConfigBean bean) {
                        lastSuccessTime = System.currentTimeMillis();
                        lastResponseTime = System.currentTimeMillis();
                        // The callback runs before the new bean is saved.
                        callback.onSuccess(collectConfigs(bean));
                        AdConfigCache.saveHighEcpmConfig(bean);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        lastResponseTime = System.currentTimeMillis();
                        ErrorInfo errorInfo = new ErrorInfo();
                        errorInfo.tag = CipherUtil.decrypt("");
                        errorInfo.message = errorMsg;
                        AdStatisticsReporter.reportError(errorInfo);
                        // After a failure the error is reported and any stored config is still
                        // delivered as success. The caller sees onFail only when no stored copy
                        // exists.
                        if (cached != null) {
                            Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
                            callback.onSuccess(collectConfigs(cached));
                        } else {
                            Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
                            callback.onFail(errorMsg);
                        }
                    }
                });
    }

    private void fetchConfigsCached(AdDataCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        lastRequestTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cached = AdConfigCache.loadHighEcpmConfig();
        // The cached config is reused for up to 12 hours after the last successful request.
        boolean cacheValid = System.currentTimeMillis() - lastSuccessTime <= 43200000L;
        // Both conditions are needed: an open window with no stored copy still goes to the
        // network.
        if (cacheValid && cached != null) {
            lastResponseTime = System.currentTimeMillis();
            callback.onSuccess(collectConfigs(cached));
        } else {
            AdPositionConfigRepo.getInstance(AdSdkManager.getApplication())
                    .requestHighEcpmConfig(new AdDataCallback<HighEcpmPositionConfigBean>() {
                        @Override
                        public void onSuccess(HighEcpmPositionConfigBean bean) {
                            lastSuccessTime = System.currentTimeMillis();
                            lastResponseTime = System.currentTimeMillis();
                            callback.onSuccess(collectConfigs(bean));
                            AdConfigCache.saveHighEcpmConfig(bean);
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            lastResponseTime = System.currentTimeMillis();
                            ErrorInfo errorInfo = new ErrorInfo();
                            errorInfo.tag = CipherUtil.decrypt("");
                            errorInfo.message = errorMsg;
                            AdStatisticsReporter.reportError(errorInfo);
                            if (cached != null) {
                                callback.onSuccess(collectConfigs(cached));
                            } else {
                                callback.onFail(errorMsg);
                            }
                        }
                    });
        }
    }

    private void loadLimited(int maxLoad) {
        // The same list object as the field, not a copy.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configs = pendingConfigs;
        if (configs == null || configs.isEmpty()) {
            Logger.info(TAG, CipherUtil.decrypt(""));
            return;
        }
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> removeList = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : pendingConfigs) {
            // Items whose position type already has a cache in CachePool are removed before any
            // load starts.
            boolean blocked = CachePool.getDefaultPoolKeyBuilder().hasCache(String.valueOf(item.getAdPositionType()));
            if (blocked) {
                removeList.add(item);
            }
        }
        pendingConfigs.removeAll(removeList);
        if (pendingConfigs.isEmpty()) {
            Logger.info(TAG, CipherUtil.decrypt(""));
        } else {
            int size = pendingConfigs.size();
            // At most maxLoad loads start here, and zero or a negative value starts none. The rest
            // wait for completions to pull them. Example: five queued items and maxLoad 2 start
            // two, leaving three queued.
            int count = Math.min(size, maxLoad);
            for (int i = 0; i < count; i++) {
                // Needed because each loadConfig removes the head, and a skipped item pulls
                // further ones, so the queue may empty before count iterations.
                if (pendingConfigs.isEmpty()) {
                    return;
                }
                loadConfig(pendingConfigs.get(0));
            }
        }
    }

    public void refreshAndLoad(int maxLoad) {
        Logger.info(TAG, CipherUtil.decrypt(""));
        fetchConfigsCached(new AdDataCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configs) {
                // Replaces the queue and drops any items not yet started. On failure the queue
                // stays as it was and nothing starts.
                pendingConfigs = configs;
                loadLimited(maxLoad);
            }

            @Override
            public void onFail(String errorMsg) {
                Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + errorMsg);
            }
        });
    }

    public static class InstanceHolder {
        private static final PositionLoader INSTANCE = new PositionLoader();

        public static PositionLoader instance() {
            return INSTANCE;
        }
    }
}
