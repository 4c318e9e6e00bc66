/*
 * Preloads ad positions in batches from a fetched PreLoadBean, and tops up single chain nodes on
 * demand, through one shared instance. fetchConfigs keeps one config request in flight at a time.
 * handleConfig then starts up to adLoadQueueSize loads, and each preload either skips a cached or
 * in-flight key or starts an AdWorker whose callback pulls the next entry from the same list.
 * loadingPosIds, guarded by rwLock, is shared by preload and preloadRequest so the same key is not
 * loaded twice at once. When pendingConfigs empties, notifyQueueEmpty hands over to
 * PositionLoader.refreshAndLoad with the current queueSize.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.PreLoadBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告预加载器（单例）。
 * <p>
 * 工作流程：
 * <ol>
 *   <li>{@link #fetchConfigs()} 拉取预加载配置 ({@link PreLoadBean})</li>
 *   <li>按 {@code adLoadQueueSize} 同时发起预加载，每条完成后继续下一条</li>
 *   <li>进行中的预加载为空时，通知 {@link PositionLoader#refreshAndLoad(int)}</li>
 * </ol>
 * <p>
 * 同时提供 {@link #preloadFromRequest(AdChainNode)} / {@link #preloadRequest(AdChainNode, boolean)}
 * 方法，用于按节点补充加载广告。
 */

public class AdPreloader {
    private static final String TAG = StringFog.decrypt("");

    /** 正在加载中的广告位 ID 集合，防止重复拉取。 */
    private final Set<String> loadingPosIds = new HashSet<>();
    /** 已发起、尚未完成的预加载配置。 */
    private final List<PreLoadBean.AdConfigBean> pendingConfigs = new CopyOnWriteArrayList<>();
    /** 读写锁，保护 {@code loadingPosIds} 的并发访问。 */
    private final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    /** 队列是否已排空，CAS 控制确保只触发一次 {@link PositionLoader#refreshAndLoad}。 */
    private final AtomicBoolean queueDrained = new AtomicBoolean(false);
    /** 是否已发起预加载配置拉取，失败后重置。 */
    private final AtomicBoolean fetching = new AtomicBoolean(false);
    /** 本轮预加载并发数上限。 */
    private int queueSize = 3;

    /** 单例持有者，懒加载线程安全。 */
    public static class Holder {
        /**
         * Created when Holder is first initialized, which the JVM does on the first access to
         * Holder, so no explicit locking is needed.
         */
        private static final AdPreloader INSTANCE = new AdPreloader();

        private Holder() {
        }

        public static AdPreloader get() {
            return INSTANCE;
        }
    }

    public static AdPreloader getInstance() {
        return AdPreloader.Holder.get();
    }

    /**
     * Takes only the read lock, so several threads can check membership at once, and the lock is
     * released in finally even if contains throws.
     */
    private boolean isLoading(String posId) {
        try {
            rwLock.readLock().lock();
            return loadingPosIds.contains(posId);
        } finally {
            rwLock.readLock().unlock();
        }
    }

    /**
     * 预加载一个广告位配置，完成后回调 {@link #loadNextConfig} 继续下一条。
     * 若该广告已在缓存或正在拉取，直接跳过。
     *
     * @param configs      待处理的配置列表（用于出队）
     * @param adConfigBean 当前要预加载的配置项
     */
    private void preload(final List<PreLoadBean.AdConfigBean> configs, final PreLoadBean.AdConfigBean adConfigBean) {
        final String posId = adConfigBean.adPosId;
        final String vAdPosId = adConfigBean.vAdPosId;
        // The cache and dedupe key is vAdPosId when it is set, else adPosId; e.g. adPosId "101"
        // with an empty vAdPosId uses "101".
        final String key = TextUtils.isEmpty(vAdPosId) ? posId : vAdPosId;
        // A cached loader under this key means there is nothing to load: the entry is dropped and
        // the next one is tried at once, so one call can skip through several entries by
        // recursion.
        if (CachePool.getDefaultKeyBuilder().hasLoader(key)) {
            // 已有缓存，直接跳下一个
            Logger.info(TAG, StringFog.decrypt("") + posId + StringFog.decrypt("") + vAdPosId);
            configs.remove(adConfigBean);
            loadNextConfig(configs);
            return;
        }
        // The same skip applies while another load of this key is in flight.
        if (isLoading(key)) {
            Logger.info(TAG, StringFog.decrypt("") + posId + StringFog.decrypt("") + vAdPosId);
            configs.remove(adConfigBean);
            loadNextConfig(configs);
            return;
        }
        // Marked before the worker starts, so a concurrent preload or preloadRequest for this key
        // sees it as loading.
        markLoading(key);
        SceneAdRequest adRequest = new SceneAdRequest(posId);

        // Failure and success are handled alike: free the key, drop the entry from pendingConfigs,
        // start the next entry from configs, then check whether anything is still in flight.
        final AdWorker adWorker = new AdWorker(AdSdkManager.getApplication(), adRequest, new AdWorkerParams(), new SimpleAdListener() {
            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                unmarkLoading(key);
                pendingConfigs.remove(adConfigBean);
                Logger.info(StringFog.decrypt(""), StringFog.decrypt("") + posId + StringFog.decrypt("") + vAdPosId);
                Logger.info(StringFog.decrypt(""), StringFog.decrypt("") + pendingConfigs.size() + StringFog.decrypt("") + pendingConfigs.toString());
                loadNextConfig(configs);
                // Runs after loadNextConfig, so if that started a new load the entry is already in
                // pendingConfigs and the drain check fails.
                notifyQueueEmpty();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                unmarkLoading(key);
                pendingConfigs.remove(adConfigBean);
                Logger.info(StringFog.decrypt(""), StringFog.decrypt("") + posId + StringFog.decrypt("") + vAdPosId);
                Logger.info(StringFog.decrypt(""), StringFog.decrypt("") + pendingConfigs.size() + StringFog.decrypt("") + pendingConfigs.toString());
                loadNextConfig(configs);
                notifyQueueEmpty();
            }
        });

        // vAdPosId picks between the two preload calls, matching the choice of key above.
        if (!TextUtils.isEmpty(vAdPosId)) {
            adWorker.preloadWithVAdPos();
        } else {
            adWorker.preload();
        }
        // The entry moves from the waiting list to pendingConfigs and stays there until one of the
        // callbacks removes it.
        configs.remove(adConfigBean);
        pendingConfigs.add(adConfigBean);
        Logger.info(TAG, StringFog.decrypt("") + posId + StringFog.decrypt("") + vAdPosId);
        Logger.info(TAG, StringFog.decrypt("") + pendingConfigs.size() + StringFog.decrypt("") + pendingConfigs.toString());
    }

    /** 处理拉取到的预加载配置，按并发数批量发起预加载。 */
    private void handleConfig(PreLoadBean s) {
        // Without an initialized SDK the config is dropped, and fetching stays set, so
        // fetchConfigs will not request again.
        if (!AdSdkManager.isInitialized()) {
            Logger.warn(null, StringFog.decrypt(""));
            return;
        }
        // Overwrites the default of 3; this is also the value later passed to refreshAndLoad.
        queueSize = s.adLoadQueueSize;
        Logger.info(TAG, StringFog.decrypt("") + queueSize);
        // The bean's own list is consumed in place: preload removes each entry as it starts or is
        // skipped.
        List<PreLoadBean.AdConfigBean> configs = s.positionList;
        Logger.info(TAG, StringFog.decrypt("") + configs.toString());
        // An empty list still reports the drain, so PositionLoader runs even with nothing to
        // preload.
        if (configs.isEmpty()) {
            Logger.info(TAG, StringFog.decrypt(""));
            notifyQueueEmpty();
            return;
        }
        // count is min(queueSize, size): with queueSize 3 and 5 entries, three loads start here
        // and callbacks start the other two; with 2 entries, count is 2.
        int count = queueSize;
        if (configs.size() < queueSize) {
            count = configs.size();
        }
        for (int i = 0; i < count; i++) {
            // Skips inside preload can remove several entries in one iteration, so the list may
            // empty before count is reached.
            if (configs.isEmpty()) {
                break;
            }
            PreLoadBean.AdConfigBean ad = configs.get(0);//这里每次都取第一条数据,数据用完的时候size的值变化 就会退出循环
            preload(configs, ad);
        }
    }

    /**
     * The write lock keeps isLoading readers out while the set changes.
     */
    private void unmarkLoading(String posId) {
        rwLock.writeLock().lock();
        try {
            loadingPosIds.remove(posId);
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    /**
     * Same write-lock rule as unmarkLoading.
     */
    private void markLoading(String posId) {
        rwLock.writeLock().lock();
        try {
            loadingPosIds.add(posId);
        } finally {
            rwLock.writeLock().unlock();
        }

    }

    /** 递归加载下一条预加载配置。 */
    private void loadNextConfig(List<PreLoadBean.AdConfigBean> configs) {
        // Always takes the head, since preload removes the entry it handles; on an empty list the
        // chain stops.
        if (!configs.isEmpty()) {
            preload(configs, configs.get(0));
        }
    }

    /**
     * 进行中的预加载为空时，仅触发一次 {@link PositionLoader#refreshAndLoad(int)}。
     */
    private void notifyQueueEmpty() {
        // The CAS lets only the first caller that sees an empty pendingConfigs trigger
        // refreshAndLoad; queueDrained is not reset here, so later drains do not trigger it again.
        if (pendingConfigs.isEmpty() && queueDrained.compareAndSet(false, true)) {
            Logger.info(TAG, StringFog.decrypt(""));
            PositionLoader.getInstance().refreshAndLoad(queueSize);
        }
    }

    /**
     * 配置允许缓存非空时竞价，将缓存中的广告信息设置到该 AdWorker 上。
     * <p>
     * 优先按当前 AdWorker 的参数查找缓存，未命中则按缓存键再查找一次。
     *
     * @param adWorker 已就绪的 AdWorker 实例
     */
    public void applyCachedLoader(AdWorker adWorker) {
        if (adWorker == null) {
            return;
        }
        // The original stgId is used only in the log tag below.
        String origStgId = adWorker.getStgId();
        PositionConfigBean cache = AdConfigCache.loadPositionConfig(adWorker.getAdPositionId());
        // Only positions whose config exists and allows bidding with a non-empty cache get cached
        // info; otherwise the worker is left unchanged.
        if (cache != null && cache.isCacheNotEmptyAutoBidding()) {
            AdLoader validLoader = null;
            // The first lookup matches position, stgId and vAdPosId; the fallback below goes by
            // the worker's cache key instead.
            AdLoader adLoader = CachePool.getDefaultLoaderCache().findLoader(adWorker.getAdPositionId(), adWorker.getStgId(), adWorker.getVAdPosId());
            if (adLoader != null) {
                Logger.debug(TAG, StringFog.decrypt(""));
                validLoader = adLoader;
            } else {
                Logger.debug(TAG, StringFog.decrypt(""));
                adLoader = CachePool.getDefaultKeyBuilder().pollLoader(adWorker.getCacheKey());
                if (adLoader != null) {
                    Logger.debug(TAG, StringFog.decrypt(""));
                    validLoader = adLoader;
                } else {
                    Logger.debug(TAG, StringFog.decrypt(""));
                }
            }
            // No loader from either lookup leaves the worker without cached info.
            if (validLoader == null) {
                return;
            }
            Logger.info(StringFog.decrypt("") + origStgId, StringFog.decrypt("") + validLoader.getSource().getSourceType() + StringFog.decrypt("") + validLoader.getPositionId() + StringFog.decrypt("") + validLoader.getEcpm());
            // Copies position, source type, ecpm, priority and cache time from the found loader,
            // so the worker carries the cached ad's details.
            CachedAdInfo cachedAdInfo = new CachedAdInfo();
            cachedAdInfo.setPositionId(validLoader.getPositionId());
            cachedAdInfo.setSourceType(validLoader.getSource().getSourceType());
            cachedAdInfo.setEcpm(validLoader.getEcpm());
            cachedAdInfo.setPriority(validLoader.getStatisticsAdBean().getPriority());
            cachedAdInfo.setCacheTime(validLoader.getCacheTime());
            adWorker.setCachedAdInfo(cachedAdInfo);
        }
    }

    /**
     * 以自动推送模式对 {@link AdChainNode} 发起补充加载。
     */
    public void preloadFromRequest(AdChainNode aliveStg) {
        // Same as preloadRequest with autoPush true, so the position config's auto-push rules
        // apply.
        preloadRequest(aliveStg, true);
    }

    /**
     * 执行预加载请求的核心实现。
     * <p>
     * 当 {@code autoPush=true} 时，若当前广告位配置不允许缓存推送则跳过。
     * 加载完成（无论成功失败）后通过回调刷新加载中状态。
     *
     * @param aliveStg 节点
     * @param autoPush 是否自动推送
     */
    public void preloadRequest(AdChainNode aliveStg, boolean autoPush) {
        if (aliveStg == null) {
            Logger.warn(TAG, StringFog.decrypt(""));
            return;
        }
        // The position ID is the dedupe key here, while preload uses vAdPosId when present; both
        // share loadingPosIds.
        String posId_ = aliveStg.adPositionId;
        if (autoPush) {
            Logger.info(StringFog.decrypt("") + posId_, aliveStg.nodeName + StringFog.decrypt(""));
            // With a config, auto-push goes on only when the config allows pushing on an empty
            // cache and the node's cache is empty; with no config it goes on unchecked.
            PositionConfigBean positionConfig = AdConfigCache.loadPositionConfig(posId_);
            if (positionConfig != null) {
                if (!positionConfig.isCacheEmptyAutoPush()) {
                    Logger.info(StringFog.decrypt("") + posId_, aliveStg.nodeName + StringFog.decrypt(""));
                    return;
                }
                Logger.info(StringFog.decrypt("") + posId_, aliveStg.nodeName + StringFog.decrypt(""));
                if (!aliveStg.isCacheEmpty()) {
                    Logger.info(StringFog.decrypt("") + posId_, aliveStg.nodeName + StringFog.decrypt(""));
                    return;
                }
            } else {
                Logger.info(StringFog.decrypt("") + posId_, aliveStg.nodeName + StringFog.decrypt(""));
            }
        } else {
            // Manual requests skip the config and cache checks.
            Logger.info(StringFog.decrypt("") + posId_, aliveStg.nodeName + StringFog.decrypt(""));
        }
        // An in-flight request for this position turns the call into a log-only no-op.
        if (isLoading(posId_)) {
            Logger.info(StringFog.decrypt("") + posId_, aliveStg.nodeName + StringFog.decrypt(""));
        } else {
            markLoading(posId_);
            Logger.info(StringFog.decrypt("") + posId_, aliveStg.nodeName + StringFog.decrypt(""));
            AdWorker adWorker = aliveStg.getAdWorker();
            // The load runs on a copy of the node's worker, so setAdListener acts on the copy, and
            // either callback frees the position.
            final AdWorker mWorker = AdWorker.copyOf(adWorker);
            mWorker.setAdListener(new SimpleAdListener() {
                @Override
                public void onAdFailed(String message) {
                    super.onAdFailed(message);
                    unmarkLoading(posId_);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    unmarkLoading(posId_);
                }
            });

            // hasVAdPosId on the node's worker and autoPush together pick one of four calls; e.g.
            // a vAdPosId with autoPush false gives pushWithVAdPos.
            if (adWorker.hasVAdPosId()) {
                if (autoPush) {
                    mWorker.autoPushWithVAdPos();
                } else {
                    mWorker.pushWithVAdPos();
                }
            } else {
                if (autoPush) {
                    mWorker.autoPush();
                } else {
                    mWorker.push();
                }
            }
        }
    }

    /**
     * 拉取预加载广告位配置，成功后触发批量预加载。
     * 只拉取一次，失败后可再次拉取。
     */
    public void fetchConfigs() {
        // The CAS keeps one fetch in flight. After success the flag stays set, so later calls
        // return at once; onFail clears it to allow a retry.
        if (!fetching.compareAndSet(false, true)) {
            return;
        }

        AdPositionConfigRepo.getInstance(AdSdkManager.getApplication()).requestPreLoad(new AdDataCallback<PreLoadBean>() {
            @Override
            public void onSuccess(PreLoadBean preLoadBean) {
                handleConfig(preLoadBean);
            }

            @Override
            public void onFail(String message) {
                fetching.set(false);
            }
        });
    }
}
