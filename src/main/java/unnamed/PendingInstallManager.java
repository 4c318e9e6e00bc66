/*
 * Tracks packages promoted by clicked ads until they show up as installed, then reports an install
 * event with the saved ad statistics. trackInstall adds an entry keyed by package name, unless
 * that package is already installed, and schedules a check on a dedicated HandlerThread. Each
 * check drops discarded entries, reports and removes installed ones, saves the remaining map to
 * MMKV as JSON on another thread, and reschedules itself every 60 seconds while entries remain.
 * The constructor restores the saved map but schedules nothing; resumeChecks restarts checking for
 * restored entries. Both public entry points do nothing when install tracking is disabled in the
 * SDK config.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PendingInstallManager {

    private static final String TAG = CipherUtil.decrypt(
            "");
    private static final String SECONDARY_TAG = CipherUtil.decrypt(
            "");
    private static final String PENDING_KEY = CipherUtil.decrypt(
            "");

    /**
     * The map is written on the caller's thread, scanned on the check thread and serialized on the
     * ThreadRunner thread, so it is a ConcurrentHashMap.
     */
    private final Map<String, InstallEntry> pendingApps = new ConcurrentHashMap<>();
    private final MMKV kvStore;
    /**
     * Created lazily by scheduleCheck, once per manager.
     */
    private CheckThread checkThread;

    public static PendingInstallManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 遍历所有待安装应用，判断是否已安装成功，如果已安装则上报安装事件并移除。
     * 如果仍有待检查的应用，则继续调度重试。
     */
    private void checkPendingInstalls() {
        // An empty map ends the loop with nothing rescheduled, until scheduleCheck is called
        // again.
        if (pendingApps.isEmpty()) {
            Logger.info(TAG, CipherUtil.decrypt(
                    ""));
            return;
        }
        Logger.info(TAG, CipherUtil.decrypt(
                ""));
        if (AdSdkManager.isDebugMode()){
            Logger.info(TAG, CipherUtil.decrypt(
                    "")+pendingApps);
        }
        Iterator<String> iterator = pendingApps.keySet().iterator();
        List<String> removePackageNames = new ArrayList<>();
        while (iterator.hasNext()) {
            String packageName = iterator.next();
            // Discarded entries are removed without checking installation and without any report.
            if (pendingApps.get(packageName).shouldDiscard()){
                // 不再跟踪的记录，直接从缓存移除
                Logger.info(TAG, packageName + CipherUtil.decrypt(
                        ""));
                removePackageNames.add(packageName);
                continue;
            }
            if (AppUtils.isAppInstalled(packageName)) {
                Logger.info(TAG, packageName + CipherUtil.decrypt(
                        ""));
                // The stored JSON is parsed back into a StatisticsAdBean, flagged as installed and
                // reported. An installed entry without JSON is removed with no report.
                String extra = pendingApps.get(packageName).getAdBeanJson();
                if (extra!=null){
                    StatisticsAdBean adBean = GsonUtils.fromJson(extra,StatisticsAdBean.class);
                    adBean.setInstall(true);
                    AdStatisticsReporter.reportAdClickInstall(adBean);
                }
                removePackageNames.add(packageName);
            } else {
                Logger.info(TAG, packageName + CipherUtil.decrypt(
                        ""));
            }
        }
        for (String packageName : removePackageNames) {
            pendingApps.remove(packageName);
        }
        // Saves after every pass, even when nothing was removed.
        saveAsync();
        if (!pendingApps.isEmpty()) {
            Logger.info(TAG, CipherUtil.decrypt(
                    ""));
            // Waits 60 * 1000 = 60000 ms. postTask clears any earlier post, so at most one check
            // is pending.
            CheckThread.scheduleDelayed(checkThread, 60 * 1000);
        } else {
            Logger.info(TAG, CipherUtil.decrypt(
                    ""));
        }
    }

    /**
     * 将待安装应用列表持久化到MMKV。
     */
    private void savePendingApps() {
        // Serializes the whole map, replacing any earlier saved value.
        kvStore.encode(PENDING_KEY, GsonUtils.toJson(pendingApps));
    }

    /**
     * 添加待安装的应用，如果已经安装则直接返回，
     * 否则加入列表并调度检查。
     */
    private void addPendingApp(StatisticsAdRecord abRecord) {
        InstallEntry installEntry = new InstallEntry();
        String packageName = abRecord.getPackageName();
        // A package that is already installed when tracking starts is neither stored nor reported.
        if (AppUtils.isAppInstalled(packageName)) {
            Logger.info(TAG, packageName + CipherUtil.decrypt(
                    ""));
            return;
        }

        installEntry.setPackageName(packageName);
        installEntry.setCreateTime(abRecord.getCreateTime());
        installEntry.setAdBeanJson(GsonUtils.toJson(abRecord.adBean));
        // Putting an entry for a package already tracked replaces it, refreshing the create time
        // and ad data.
        pendingApps.put(packageName, installEntry);
        scheduleCheck();
    }

    /**
     * 初始化检查线程，并立即调度一次待安装检查。
     */
    private void scheduleCheck() {
        // The thread must be started before scheduleDelayed, because postTask uses the handler
        // that initHandler creates.
        if (checkThread == null) {
            checkThread = new CheckThread(() -> {
                checkPendingInstalls();
            });
            CheckThread.startThread(checkThread);
        }
        if (!pendingApps.isEmpty()) {
            Logger.info(TAG, CipherUtil.decrypt(
                    ""));
            // A delay of 0 replaces any pending 60-second wait, so the new entry is checked at
            // once.
            CheckThread.scheduleDelayed(checkThread, 0);
        }
    }

    /**
     * 异步持久化待安装应用列表。
     */
    private void saveAsync() {
        // The MMKV write runs on the ThreadRunner, not on the check thread.
        ThreadRunner.getInstance().execute(() -> savePendingApps());
    }

    /**
     * 重新触发检查流程。
     */
    public void resumeChecks() {
        if (!AdSdkManager.getConfig().isInstallTrackEnabled()){
            Logger.info(TAG, CipherUtil.decrypt(
                    ""));
            return;
        }
        if (pendingApps.isEmpty()) {
            Logger.info(TAG, CipherUtil.decrypt(
                    ""));
            return;
        }
        scheduleCheck();
    }

    /**
     * 对外接口，传入待跟踪安装的应用记录。
     */
    public void trackInstall(StatisticsAdRecord statisticsAdRecord) {
        if (!AdSdkManager.getConfig().isInstallTrackEnabled()){
            Logger.info(TAG, CipherUtil.decrypt(
                    ""));
            return;
        }
        // A null record is ignored, but only after the config check has passed.
        if (statisticsAdRecord == null) {
            return;
        }

        addPendingApp(statisticsAdRecord);
    }

    /**
     * 私有构造器，加载已持久化的待安装记录。
     */
    private PendingInstallManager() {
        kvStore = MmkvHelper.getMmkv(CipherUtil.decrypt(
                ""));
        String cached = kvStore.decodeString(CipherUtil.decrypt(
                ""));
        // A missing or empty saved string, or a null parse result, leaves the map empty.
        if (!TextUtils.isEmpty(cached)) {
            Map<String, InstallEntry> restored = GsonUtils.fromJson(cached,
                    new TypeToken<Map<String, InstallEntry>>() {
                    }.getType());
            if (restored != null) {
                pendingApps.putAll(restored);
            }
        }
    }

    /**
     * 保持单例模式的静态初始化。
     */
    private static class InstanceHolder {
        /**
         * The holder class builds the instance on its first use, and the JVM's class
         * initialization makes that happen only once.
         */
        private static final PendingInstallManager INSTANCE = new PendingInstallManager();

        private InstanceHolder() {
        }

        public static PendingInstallManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Handler线程，用于执行延迟检查任务。
     */
    public static class CheckThread extends HandlerThread {
        private final Runnable task;
        private Handler workerHandler;

        public CheckThread(Runnable task) {
            super(CipherUtil.decrypt(
                    ""));
            this.task = task;
        }

        public static void startThread(CheckThread thread) {
            thread.initHandler();
        }

        public static void scheduleDelayed(CheckThread thread, long delayMillis) {
            thread.postTask(delayMillis);
        }

        private void postTask(long delayMillis) {
            // Passing null clears every pending callback and message, so only the newest delay
            // counts.
            workerHandler.removeCallbacksAndMessages(null);
            workerHandler.postDelayed(task, delayMillis);
        }

        private void initHandler() {
            // start comes first because getLooper blocks until the thread's Looper exists.
            start();
            if (workerHandler == null) {
                workerHandler = new Handler(getLooper());
            }
        }
    }
}
