/*
 * Reschedules refresh on AdThreadExecutor once a minute while running is set; stop clears the
 * flag, so the next pending run returns and the chain ends.
 */
package com.telmeno.core.adcore.ad.cacheNoty;

import unnamed.AdPoolCache;
import unnamed.AdThreadExecutor;

/** While the global config turns it on, refreshes the pool migration view (best cached ad per type) every minute. */
public class AdCacheMonitor {
    private AdPoolCache poolCache;
    private volatile boolean running;

    public void init() {
        poolCache = new AdPoolCache(AdPoolCache::logPools);
    }

    /**
     * init must come before start, and release only after stop, since refresh dereferences
     * poolCache.
     */
    public void start() {
        running = true;
        refresh();
    }

    private void refresh() {
        if (!running) return;
        poolCache.refresh();
        AdThreadExecutor.schedule(this::refresh, AdPoolCache.MILLIS_PER_MINUTE);
    }

    public void stop() {
        running = false;
    }

    public void release() {
        poolCache = null;
    }
}
