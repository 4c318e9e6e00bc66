/*
 * Loader callback that totals the eCPM of shown ads and derives a running ARPU from that total. It
 * saves the show count, the eCPM sum and the ARPU as JSON in an MMKV store, so the totals survive
 * restarts. loadAd passes the loader's position and eCPM to requestEcpm, which skips users
 * attributed more than a day ago. Other values go to EcpmAccumulator.emitDecimal, and its callback
 * runs accumulate with a BigDecimal. accumulate updates the totals under a write lock and reports
 * any change in ARPU to the error listener.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmAccumulator2 implements AdLoaderCallbacks {
    private static final String TAG = CipherUtil.decrypt("");
    private static final String STORE_KEY = CipherUtil.decrypt("") + StoredState.class.getName();
    /**
     * Only the write lock is used. accumulate holds it for the whole read, update and persist
     * step, so concurrent callbacks cannot interleave.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store = MmkvHelper.getMmkv(CipherUtil.decrypt(""));

    private int showCount = 0;
    private BigDecimal accumulativeEcpm;
    private BigDecimal accumulativeArpu;

    /**
     * Restores the last saved state. With no stored record, or a null parse result, both totals
     * start at zero and showCount at 0.
     */
    public EcpmAccumulator2() {
        String stateString = store.decodeString(STORE_KEY, null);
        if (!TextUtils.isEmpty(stateString)) {
            StoredState storedState = JSON.parseObject(stateString, StoredState.class);
            if (storedState != null) {
                showCount = storedState.adShowCount;
                accumulativeEcpm = new BigDecimal(storedState.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(storedState.accumulativeArpu);
            }
        }
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    /**
     * 请求ecpm
     */
    private void requestEcpm(String positionId, double ecpm, @Nullable ErrorListener errorListener) {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            long userAttributionTime = userService.getUserAttributionTime();
            // 86400000 ms is 24 hours. Users whose attribution time is older than that are not
            // accumulated at all.
            if (System.currentTimeMillis() - userAttributionTime > 86400000L) {
                Logger.debug(TAG, CipherUtil.decrypt(""));
                return;
            }
        }
        EcpmAccumulator.getInstance().emitDecimal(ecpm, value -> {
            accumulate(positionId, userService, errorListener, value);
        });
    }

    private void accumulate(String positionId, IUserService userService, @Nullable ErrorListener errorListener, BigDecimal value) {
            lock.writeLock().lock();
        try {
            Logger.debug(TAG, CipherUtil.decrypt("") + positionId);
            Logger.debug(TAG, CipherUtil.decrypt("") + value);
            Logger.debug(TAG, CipherUtil.decrypt("") + showCount);
            Logger.debug(TAG, CipherUtil.decrypt("") + accumulativeEcpm.toString());
            Logger.debug(TAG, CipherUtil.decrypt("") + accumulativeArpu.toString());

            // Example: with a stored sum of 2.5 and a value of 1.5, showCount rises by one and the
            // sum becomes 4.0.
            showCount += 1;
            accumulativeEcpm = accumulativeEcpm.add(value);
            Logger.debug(TAG, CipherUtil.decrypt("") + showCount);
            Logger.debug(TAG, CipherUtil.decrypt("") + accumulativeEcpm.toString());
            // ARPU is sum × 100 / 1000, which is sum / 10, kept to three decimals and rounded away
            // from zero. A sum of 4.0 gives 0.400, and 1.2345 gives 0.124.
            BigDecimal currentRealTimeArpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            Logger.debug(TAG, CipherUtil.decrypt("") + currentRealTimeArpu.toString());
            if (userService != null) {

                long userAttributionTime = userService.getUserAttributionTime();
                // The age is checked again at accumulation time. A user past 24 hours still has
                // the totals updated and saved; only the listener call is skipped.
                if (System.currentTimeMillis() - userAttributionTime > 86400000L) {
                    Logger.debug(TAG, CipherUtil.decrypt(""));
                } else {
                    // compareTo ignores scale, so 0.4 equals 0.400. Any other difference from the
                    // previous ARPU is passed to onError as a string.
                    if (currentRealTimeArpu.compareTo(accumulativeArpu) != 0) {
                        Logger.debug(TAG, CipherUtil.decrypt(""));
                        if (errorListener != null) {
                            errorListener.onError(currentRealTimeArpu.toString());
                        }
                    }
                }
            }

            Logger.debug(TAG, CipherUtil.decrypt(""));
            // The new ARPU becomes the baseline for the next comparison, whether or not the
            // listener was told.
            accumulativeArpu = currentRealTimeArpu;

            // The state is saved inside the lock on every accumulation, so stored and in-memory
            // values stay in step.
            String stringValue = StoredState.serialize(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
            store.encode(STORE_KEY, stringValue);
    } finally {
            lock.writeLock().unlock();}
    }

    @Override
    public void setErrorListener(ErrorListener errorListener) {

    }

    @Override
    public void loadAd(AdLoader adLoader, @Nullable ErrorListener errorListener) {
        requestEcpm(adLoader.getPositionId(), adLoader.getEcpm(), errorListener);
    }

    @Override
    public int getPriority() {
        return 10029;
    }

    /**
     * JSON shape of the saved record. The annotations set the JSON keys, and the totals are kept
     * as decimal strings so BigDecimal precision is preserved.
     */
    public static class StoredState {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        private StoredState() {

        }

        public static String serialize(int adShowCount, String accumulativeEcpm, String accumulativeArpu) {
            StoredState state = new StoredState();
            state.adShowCount = adShowCount;
            state.accumulativeEcpm = accumulativeEcpm;
            state.accumulativeArpu = accumulativeArpu;
            return JSON.toJSONString(state);
        }
    }
}
