/*
 * Wraps an AdLoader with the moment it was cached, taken from the monotonic elapsed-realtime clock
 * and also written back into the loader, plus an in-use flag. Expiry and remaining lifetime come
 * from that timestamp and the loader's own expire setting in minutes. compareTo sets the order in
 * which cached loaders are ranked.
 */
package unnamed;

import android.os.SystemClock;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public class CachedLoader implements Comparable<CachedLoader> {
    public final AdLoader loader;
    private final long cacheTime;
    /**
     * Starts false and changes only through setInUse. Nothing here synchronizes it.
     */
    private boolean inUse;

    private CachedLoader(AdLoader loader, long cacheTime) {
        this.loader = loader;
        this.cacheTime = cacheTime;
        // Stamps the loader with the same timestamp, so the wrapper and the loader report one
        // cache time.
        this.loader.setCacheTime(cacheTime);
        this.inUse = false;
    }

    private boolean isPriorityZero(AdLoader loader) {
        return loader != null && loader.getPriorityS() == 0;
    }

    public static CachedLoader create(AdLoader loader) {
        return new CachedLoader(loader, SystemClock.elapsedRealtime());
    }

    @Override
    public int compareTo(CachedLoader o) {
        // Better loaders sort first. Higher eCPM wins when both are share-pool caches, when both
        // are high-eCPM-pool caches, or when either has priority 0. Otherwise lower priority
        // decides, then lower weight, then hash code. Example: priority 0 at eCPM 5 against
        // priority 3 at eCPM 8 puts the eCPM 8 loader first. Equal eCPM in the pool cases falls
        // through to the later rules.
        AdLoader other = o.loader;
        if (this.loader == other) {
            return 0;
        }
        if (this.loader.isAdCodeSharePoolCache() && other.isAdCodeSharePoolCache()) {
            if (this.loader.getEcpm() > other.getEcpm()) {
                return -1;
            }
            if (this.loader.getEcpm() < other.getEcpm()) {
                return 1;
            }
        }
        if (this.loader.isHighEcpmPoolCache() && other.isHighEcpmPoolCache()) {
            if (this.loader.getEcpm() > other.getEcpm()) {
                return -1;
            }
            if (this.loader.getEcpm() < other.getEcpm()) {
                return 1;
            }
        }
        if ((isPriorityZero(this.loader) || isPriorityZero(other)) && this.loader.getEcpm() != other.getEcpm()) {
            return this.loader.getEcpm() > other.getEcpm() ? -1 : 1;
        }
        if (this.loader.getPriorityS() < other.getPriorityS()) {
            return -1;
        }
        if (this.loader.getPriorityS() > other.getPriorityS()) {
            return 1;
        }
        if (this.loader.getWeightL() < other.getWeightL()) {
            return -1;
        }
        if (this.loader.getWeightL() > other.getWeightL()) {
            return 1;
        }
        // Last tiebreak, so distinct loaders with equal priority and weight usually still compare
        // non-zero.
        return Integer.compare(this.loader.hashCode(), other.hashCode());
    }

    public long getCacheTime() {
        return this.cacheTime;
    }

    public long getRemainingTime() {
        long elapsed = SystemClock.elapsedRealtime() - this.cacheTime;
        // getCacheExpireTime is taken as minutes. A value of 30 gives 1,800,000 ms, so 10 minutes
        // after caching 1,200,000 ms remain; past the limit the result stays 0.
        long total = this.loader.getCacheExpireTime() * 60L * 1000L;
        return Math.max(0L, total - elapsed);
    }

    public boolean isExpired() {
        // Uses >=, so at the exact limit the loader counts as expired, which matches a remaining
        // time of 0.
        return SystemClock.elapsedRealtime() - this.cacheTime >= this.loader.getCacheExpireTime() * 60L * 1000L;
    }

    public boolean isInUse() {
        return this.inUse;
    }

    public void setInUse(boolean used) {
        this.inUse = used;
    }

    @Override
    public String toString() {
        return CipherUtil.decrypt("") + this.loader.getPriorityS() + CipherUtil.decrypt("") + this.loader.getWeightL() + CipherUtil.decrypt("") + this.loader.getPositionId() + CipherUtil.decrypt("") + this.loader.getSource().getSourceType() + CipherUtil.decrypt("") + this.loader.getEcpm() + '}' + CipherUtil.decrypt("") + (this.loader.getTargetWorker() == null ? "" : this.loader.getTargetWorker().getCacheKey()) + CipherUtil.decrypt("");
    }
}
