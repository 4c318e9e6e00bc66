/*
 * Coordinates channel attribution through two server calls. queryChannel starts a prejudge or
 * activate request whose result goes to every queued PrejudgeCallback. tryActivate sends a daily
 * activate request whose result goes to one pending ActivateCallback. Requests wait on gates
 * opened by onPrivacyChoice, by triggers 1 or 2 and by triggers 3 or 4; a query blocked by a gate
 * sets prejudgePending and is sent when the gate opens. Responses pass through the listener
 * classes and the optional logic-nature judge, then the static finish helpers, to saveAttribution.
 * Each request kind retries once, on its first network error.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;
import com.telmeno.core.deviceActivate.controller.DeviceActivateNetController;
import com.telmeno.core.deviceActivate.controller.DevicePrejudgeNetController;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceActivateManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile DeviceActivateManager sInstance;

    /**
     * Guards the one-time read of stored attribution in loadFromPrefs; later calls only push the
     * channel to the config again.
     */
    private boolean initialized = false;
    private String activityChannel;
    private boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    /**
     * Verdict of the logic-nature judge. When non-null it overrides isNatureChannel in
     * isEffectiveNature; null means no verdict is known.
     */
    public Boolean logicNatureOverride;
    private PrefsStore prefs;
    /**
     * checkedToday and lastCheckTime record a completed tryActivate result. tryActivate,
     * requestActivateWithCallback and scheduleDailyCheck compare lastCheckTime with now to skip
     * repeats within the same calendar day.
     */
    private boolean checkedToday;
    private long lastCheckTime;
    /**
     * True while tryActivate's request is in flight; it blocks a second request until
     * handleActivateResult or the error handler clears it.
     */
    private boolean activating;
    /**
     * activateRetryCount counts retries of requestActivate and delayRetryCount counts retries of
     * tryActivate. Neither is reset in this class, so each path retries only once over the
     * manager's lifetime.
     */
    private int activateRetryCount = 0;
    private int delayRetryCount = 0;

    /**
     * Gates: refused and netActivated come from onPrivacyChoice, hasPermission from the
     * constructor check or triggers 1 and 2, and prejudgeDone from triggers 3 and 4. tryActivate
     * needs netActivated, hasPermission and prejudgeDone all true.
     */
    private boolean refused;
    private boolean netActivated;
    private boolean hasPermission;
    private boolean prejudgeDone;

    /**
     * prejudgePending marks a queued query whose request could not be sent yet;
     * notifyPrejudgeListeners clears it. pendingCallback is the single waiter on tryActivate's
     * result, and pendingCallbacks holds the queryChannel waiters.
     */
    private boolean prejudgePending;
    private ActivateCallback pendingCallback;
    private List<PrejudgeCallback> pendingCallbacks;

    /**
     * In-flight guards for requestActivate and requestPrejudge. They are set before sending and
     * cleared by the finish handlers or the error handler, so overlapping queries share one
     * request.
     */
    private boolean activateRequesting;
    private boolean prejudgeRequesting;
    private int prejudgeRetryCount = 0;

    /**
     * Set by saveAttribution when an ad config reload is due but an ad is loaded, so the reload is
     * tried again on a later save.
     */
    private boolean natureSwitchPending = false;

    /**
     * delayScheduled stops scheduleDailyCheck from posting twice in the midnight window;
     * delayMinute caches this device's minute offset, 0 to 9.
     */
    private boolean delayScheduled;
    private int delayMinute;
    /**
     * Main-looper handler, so the delayed tryActivate from scheduleDailyCheck runs on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DeviceActivateManager() {
        // Permission state is read once here; afterwards only triggers 1 and 2 can turn it on.
        hasPermission = ContextCompat.checkSelfPermission(
                AdSdkManager.getApplication(),
                CipherUtil.decrypt("")) == PackageManager.PERMISSION_GRANTED;
        prefs = new PrefsStore(AdSdkManager.getApplication(), CipherUtil.decrypt(""));
        // A copy-on-write list lets notifyPrejudgeListeners iterate over a snapshot while other
        // threads add callbacks.
        pendingCallbacks = new CopyOnWriteArrayList<>();
        loadFromPrefs();
    }

    public static DeviceActivateManager getInstance() {
        if (sInstance == null) {
            synchronized (DeviceActivateManager.class) {
                if (sInstance == null) {
                    sInstance = new DeviceActivateManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Stored attribution is read only on the first call. isNatureChannel defaults to true when it
     * was never stored, and logicNatureOverride stays null unless its key exists. Every call
     * pushes a non-empty channel to the config again, so a later call applies it once the config
     * exists.
     */
    public void loadFromPrefs() {
        if (!initialized) {
            activityChannel = prefs.getString(CipherUtil.decrypt(""));
            isNatureChannel = prefs.getBooleanOrDefault(CipherUtil.decrypt(""), true);
            attributionType = prefs.getInt(CipherUtil.decrypt(""));
            isAttributionSuccess = prefs.getBoolean(CipherUtil.decrypt(""));
            if (prefs.contains(CipherUtil.decrypt(""))) {
                logicNatureOverride = prefs.getBoolean(CipherUtil.decrypt(""));
            }

            initialized = true;
        }
        if (!TextUtils.isEmpty(activityChannel) && AdSdkManager.getConfig() != null) {
            AdSdkManager.getConfig().setActivityChannel(activityChannel);
        }
    }

    /**
     * The judge verdict wins over the server flag: an override of false with isNatureChannel true
     * gives false.
     */
    public boolean isEffectiveNature() {
        if (logicNatureOverride != null) {
            return logicNatureOverride;
        }
        return isNatureChannel;
    }

    private void ensureBaseSetup() {
        if (isEffectiveNature()) return;
        if (!AdSdkManager.isMainProcess(AdSdkManager.getApplication())) {
        }
    }

    /**
     * Formats both instants with the default locale's date format, so they count as the same day
     * when their calendar dates in the default time zone match.
     */
    private boolean isSameDay(long t1, long t2) {
        DateFormat fmt = DateFormat.getDateInstance();
        return fmt.format(t1).equals(fmt.format(t2));
    }

    /**
     * Checks run in this order. A disabled config returns without calling back, and a cached
     * channel answers at once unless forceRefresh is set. No network answers code -1. With
     * prejudge enabled the callback is queued for requestPrejudge. After a privacy refusal it
     * answers code -2; otherwise it is queued for requestActivate.
     */
    public void queryChannel(PrejudgeCallback callback, boolean forceRefresh) {
        if (AdSdkManager.getConfig() != null && !AdSdkManager.getConfig().isActivateEnabled()) {
            Logger.error(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            return;
        }

        // The cached answer uses code 200 and the cached fields, so the callback sees it as a
        // server success.
        if (!forceRefresh && !TextUtils.isEmpty(activityChannel)) {
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = 200;
            bean.activityChannel = activityChannel;
            bean.isNatureChannel = isNatureChannel;
            bean.attributionType = attributionType;
            bean.isAttributionSuccess = isAttributionSuccess;
            callback.onResult(bean);
            return;
        }

        if (!DeviceInfoUtils.isNetworkConnected(AdSdkManager.getApplication().getApplicationContext())) {
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = -1;
            callback.onResult(bean);
            return;
        }

        // requestPrejudge is sent now only if triggers 3 or 4 arrived or RuntimeFlags allows an
        // early prejudge; otherwise handleTrigger sends it later.
        if (ActivationState.getInstance().isPrejudgeEnabled()) {
            addPendingCallback(callback);
            if (prejudgeDone || RuntimeFlags.INSTANCE.canPrejudgeEarly()) {
                requestPrejudge();
            } else {
                prejudgePending = true;
            }
            return;
        }

        if (refused) {
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = -2;
            callback.onResult(bean);
            return;
        }

        // The activate request needs both privacy consent and a prejudge trigger. Until then the
        // query waits with prejudgePending, and onPrivacyChoice or handleTrigger sends it when the
        // missing gate opens.
        addPendingCallback(callback);
        if (netActivated && prejudgeDone) {
            requestActivate();
        } else {
            prejudgePending = true;
            if (!netActivated) {
                IUserService wxService = ServiceLocator.getService(IUserService.class);
                wxService.loginByAdHead(
                        new NetResponse.ResponseListener<WxUserLoginResult>() {
                            @Override
                            public void onResponse(WxUserLoginResult result) {
                            }
                        },
                        new NetResponse.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
            }
        }
    }

    private void addPendingCallback(PrejudgeCallback callback) {
        // Null callbacks are ignored; the same callback added twice is called twice.
        if (callback == null) return;
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(callback);
    }

    /**
     * Triggers 1 and 2 open the permission gate and triggers 3 and 4 open the prejudge gate, each
     * only on its first arrival; other values are ignored. Opening the prejudge gate first sends
     * any pending query, by prejudge if that is enabled or by activate if consent was given. It
     * then tries the daily activate.
     */
    private void handleTrigger(int trigger) {
        switch (trigger) {
            case 1:
            case 2:
                if (!hasPermission) {
                    hasPermission = true;
                    tryActivate();
                }
                break;
            case 3:
            case 4:
                if (!prejudgeDone) {
                    prejudgeDone = true;
                    if (prejudgePending) {
                        if (ActivationState.getInstance().isPrejudgeEnabled()) {
                            requestPrejudge();
                        } else if (netActivated) {
                            requestActivate();
                        }
                    }
                    tryActivate();
                }
                break;
        }
    }

    private void requestPrejudge() {
        // Overlapping calls share the in-flight request; the flag is cleared by
        // handlePrejudgeResult or by the error handler.
        if (prejudgeRequesting) {
            return;
        }
        prejudgeRequesting = true;
        DevicePrejudgeNetController controller = new DevicePrejudgeNetController(
                AdSdkManager.getApplication().getApplicationContext());
        controller.requestPrejudge(
                new PrejudgeResponseListener(this),
                new NetResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.error(CipherUtil.decrypt(""),
                                CipherUtil.decrypt("") + error.getMessage());
                        sendPrejudgeEvent(DeviceActivateManager.this,
                                CipherUtil.decrypt(""), error.getMessage());
                        // The first error ever clears the guard and resends; any later error
                        // answers the queued waiters with code 500.
                        if (prejudgeRetryCount == 0) {
                            prejudgeRetryCount++;
                            Logger.error(CipherUtil.decrypt(""),
                                    CipherUtil.decrypt(""));
                            // Cleared before startPrejudge, or the guard in requestPrejudge would
                            // drop the retry.
                            prejudgeRequesting = false;
                            startPrejudge(DeviceActivateManager.this);
                        } else {
                            PrejudgeNatureBean bean = new PrejudgeNatureBean();
                            bean.code = 500;
                            applyPrejudgeBean(DeviceActivateManager.this, bean);
                            prejudgeRequesting = false;
                        }
                    }
                });
    }

    /**
     * Builds event properties from a type and a message, using a fixed text when the message is
     * null, then logs them and dispatches them to StatisticsManager. If a JSONException occurs it
     * is printed, and the properties built so far are still sent.
     */
    private void reportPrejudgeEvent(String type, String msg) {
        JSONObject props = new JSONObject();
        try {
            props.put(CipherUtil.decrypt(""), type);
            String finalMsg = msg == null ? CipherUtil.decrypt("") : msg;
            props.put(CipherUtil.decrypt(""), finalMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.info(CipherUtil.decrypt(""),
                CipherUtil.decrypt("") + props.toString());
        StatisticsManager.getInstance(AdSdkManager.getApplication())
                .dispatchEvent(CipherUtil.decrypt(""), props);
    }

    /**
     * Same as reportPrejudgeEvent, but for an activate result: it carries the code, message,
     * nature flag, attribution type and the value callers pass as isAttributionSuccess.
     */
    private void reportActivateEvent(String resultCode, String errMsg,
                                     boolean isNature, int attributionType,
                                     boolean isOrganic) {
        JSONObject props = new JSONObject();
        try {
            props.put(CipherUtil.decrypt(""), resultCode);
            props.put(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            props.put(CipherUtil.decrypt(""), errMsg);
            props.put(CipherUtil.decrypt(""), isNature);
            props.put(CipherUtil.decrypt(""), attributionType);
            props.put(CipherUtil.decrypt(""), isOrganic);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.info(CipherUtil.decrypt(""),
                CipherUtil.decrypt("") + props.toString());
        StatisticsManager.getInstance(AdSdkManager.getApplication())
                .dispatchEvent(CipherUtil.decrypt(""), props);
    }

    private void requestActivate() {
        // Same single-flight guard and one-time retry as requestPrejudge; a success goes through
        // ActivateResponseListener to finishActivate.
        if (activateRequesting) return;
        activateRequesting = true;
        DeviceActivateNetController controller = new DeviceActivateNetController(
                AdSdkManager.getApplication().getApplicationContext());
        controller.requestActivate(
                new ActivateResponseListener(this),
                new NetResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.error(CipherUtil.decrypt(""),
                                CipherUtil.decrypt("") + error.getMessage());
                        sendPrejudgeEvent(DeviceActivateManager.this,
                                CipherUtil.decrypt(""), error.getMessage());
                        if (activateRetryCount == 0) {
                            activateRetryCount++;
                            Logger.error(CipherUtil.decrypt(""),
                                    CipherUtil.decrypt(""));
                            activateRequesting = false;
                            retryActivate(DeviceActivateManager.this);
                        } else {
                            // A final failure answers the queryChannel waiters with a code 500
                            // prejudge bean; pendingCallback is not touched here.
                            PrejudgeNatureBean bean = new PrejudgeNatureBean();
                            bean.code = 500;
                            applyPrejudgeBean(DeviceActivateManager.this, bean);
                            activateRequesting = false;
                        }
                    }
                });
    }

    /**
     * saveAttribution gets syncToStore = !nature, so only a non-nature result is written to prefs;
     * a nature result updates memory only. The queued waiters are answered afterwards.
     */
    private void handlePrejudgeResult(PrejudgeNatureBean bean, Boolean logicNature) {
        String channel = bean.activityChannel;
        boolean nature = bean.isNatureChannel;
        saveAttribution(channel, nature, bean.attributionType,
                bean.isAttributionSuccess, !nature, logicNature);
        notifyPrejudgeListeners(bean);
        prejudgeRequesting = false;
    }

    private void handleActivateNetResult(DeviceActivateBean bean, Boolean logicNature) {
        // Result of requestActivate: it is stored in ActivateBeanStore and marked activated before
        // the attribution update. Unlike handleActivateResult, it leaves activating,
        // pendingCallback and the checked day unchanged.
        ActivateBeanStore.getInstance().save(bean);
        markActivated();
        String channel = bean.activityChannel;
        boolean nature = bean.isNatureChannel;
        saveAttribution(channel, nature, bean.attributionType,
                bean.isAttributionSuccess, !nature, logicNature);

        // Only a response with a secondaryAttribution passes its reCallTime to the user service,
        // and only when that service is registered.
        IUserService wxService = ServiceLocator.getService(IUserService.class);
        if (wxService != null && bean.secondaryAttribution != null) {
            wxService.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
        }

        notifyPrejudgeListeners(bean);
        activateRequesting = false;
    }

    /**
     * These static helpers give the listener and callback classes, and the anonymous listeners,
     * access to private state and methods. The increment helpers return the value from before the
     * increment.
     */
    public static void applyPrejudgeBean(DeviceActivateManager mgr, PrejudgeNatureBean bean) {
        mgr.notifyPrejudgeListeners(bean);
    }

    public static void finishActivate(DeviceActivateManager mgr, DeviceActivateBean bean, Boolean logicNature) {
        mgr.handleActivateNetResult(bean, logicNature);
    }

    public static int getActivateRetryCount(DeviceActivateManager mgr) {
        return mgr.activateRetryCount;
    }

    public static int incrementActivateRetryCount(DeviceActivateManager mgr) {
        return mgr.activateRetryCount++;
    }

    public static boolean setActivateRequesting(DeviceActivateManager mgr, boolean value) {
        mgr.activateRequesting = value;
        return value;
    }

    public static void retryActivate(DeviceActivateManager mgr) {
        mgr.requestActivate();
    }

    public static void onActivateBeanReceived(DeviceActivateManager mgr, DeviceActivateBean bean,
                                              Boolean logicNature) {
        mgr.handleActivateResult(bean, logicNature);
    }

    public static void sendPrejudgeEvent(DeviceActivateManager mgr, String type, String detail) {
        mgr.reportPrejudgeEvent(type, detail);
    }

    public static boolean setActivating(DeviceActivateManager mgr, boolean value) {
        mgr.activating = value;
        return value;
    }

    public static int getDelayRetryCount(DeviceActivateManager mgr) {
        return mgr.delayRetryCount;
    }

    public static int incrementDelayRetryCount(DeviceActivateManager mgr) {
        return mgr.delayRetryCount++;
    }

    public static ActivateCallback getPendingCallback(DeviceActivateManager mgr) {
        return mgr.pendingCallback;
    }

    public static ActivateCallback setPendingCallback(DeviceActivateManager mgr, ActivateCallback val) {
        mgr.pendingCallback = val;
        return val;
    }

    /**
     * Result of tryActivate: it marks today as checked, stores the bean and always persists
     * attribution. It then answers and clears pendingCallback and releases activating.
     */
    private void handleActivateResult(DeviceActivateBean bean, Boolean logicNature) {
        getInstance().markChecked();
        ActivateBeanStore.getInstance().save(bean);
        saveAttribution(bean.activityChannel, bean.isNatureChannel,
                bean.attributionType, bean.isAttributionSuccess, true, logicNature);
        markActivated();

        IUserService wxService = ServiceLocator.getService(IUserService.class);
        if (wxService != null && bean.secondaryAttribution != null) {
            wxService.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
        }

        if (pendingCallback != null) {
            pendingCallback.onResult(bean);
            pendingCallback = null;
        }

        activating = false;

        // A verdict, when present, decides the logout hint instead of the server flag; for
        // example, server nature true with verdict false still shows the hint.
        if (logicNature != null) {
            if (!logicNature) {
                AdSdkManager.showLogoutHint();
            }
        } else {
            if (!bean.isNatureChannel) {
                AdSdkManager.showLogoutHint();
            }
        }

        // ensureBaseSetup and notifySessionReady both return early when the effective result is
        // nature, so ad sources are initialized only for non-nature results.
        StatusNotifier.getInstance().updateStatus(bean.status);
        ensureBaseSetup();
        notifySessionReady();
    }

    private void notifyPrejudgeListeners(PrejudgeNatureBean bean) {
        // Clearing prejudgePending here means any answer, including failure and refusal, ends the
        // wait.
        prejudgePending = false;
        // ActivationState is switched from nature to non-nature only on a code 200 bean that
        // reports non-nature; it is never switched back here.
        if (ActivationState.getInstance().isNature() && bean.code == 200 && !bean.isNature()) {
            ActivationState.getInstance().setNature(false, true);
        }
        if (pendingCallbacks != null) {
            for (PrejudgeCallback cb : pendingCallbacks) {
                cb.onResult(bean);
            }
            // Cleared after delivery so the next result does not answer these callbacks again.
            pendingCallbacks.clear();
        }
    }

    public static DeviceActivateBean getBeanOf(DeviceActivateManager mgr) {
        return mgr.activateBean;
    }

    public static DeviceActivateBean setBeanOf(DeviceActivateManager mgr, DeviceActivateBean val) {
        mgr.activateBean = val;
        return val;
    }

    public static void reportActivate(DeviceActivateManager mgr, String code, String msg,
                                      boolean isNature, int attrType, boolean isOrganic) {
        mgr.reportActivateEvent(code, msg, isNature, attrType, isOrganic);
    }

    public static void startPrejudge(DeviceActivateManager mgr) {
        mgr.requestPrejudge();
    }

    public static int getPrejudgeRetryCount(DeviceActivateManager mgr) {
        return mgr.prejudgeRetryCount;
    }

    public static int incrementPrejudgeRetryCount(DeviceActivateManager mgr) {
        return mgr.prejudgeRetryCount++;
    }

    public static boolean setPrejudgeRequesting(DeviceActivateManager mgr, boolean value) {
        mgr.prejudgeRequesting = value;
        return value;
    }

    public static void finishPrejudge(DeviceActivateManager mgr, PrejudgeNatureBean bean,
                                      Boolean logicNature) {
        mgr.handlePrejudgeResult(bean, logicNature);
    }

    /**
     * The other fields are updated before the reload check, but isAttributionSuccess is
     * overwritten only after it, because the check needs the previous value.
     */
    private void saveAttribution(String channel, boolean isNature, int attrType,
                                 boolean isOrganic, boolean syncToStore,
                                 Boolean logicNature) {
        this.activityChannel = channel;
        this.isNatureChannel = isNature;
        this.attributionType = attrType;
        // A reload is due when the new success flag is true and either the old one was false or a
        // reload is still owed. Example: old false, new true and an ad loaded, so
        // natureSwitchPending becomes true; on the next save with true and no ad loaded, the
        // config reloads and the flag clears.
        if (isOrganic && (!this.isAttributionSuccess || natureSwitchPending)) {
            if (!AdSdkManager.isAdLoaded()) {
                AdConfig.getInstance().reload();
                natureSwitchPending = false;
            } else {
                natureSwitchPending = true;
            }
        }
        this.isAttributionSuccess = isOrganic;
        // A null logicNature clears the override in memory, but the prefs value is written only
        // when it is non-null. An older stored verdict therefore stays in prefs and is what
        // loadFromPrefs reads.
        this.logicNatureOverride = logicNature;

        if (!TextUtils.isEmpty(channel) && AdSdkManager.getConfig() != null) {
            AdSdkManager.getConfig().setActivityChannel(channel);
        }

        if (syncToStore) {
            // An empty channel never overwrites a stored one.
            if (!TextUtils.isEmpty(channel)) {
                prefs.putString(CipherUtil.decrypt(""), channel);
            }
            prefs.putBoolean(CipherUtil.decrypt(""), isNature);
            prefs.putInt(CipherUtil.decrypt(""), attrType);
            prefs.putBoolean(CipherUtil.decrypt(""), isOrganic);
            if (logicNature != null) {
                prefs.putBoolean(CipherUtil.decrypt(""), logicNature);
            }
        }
    }

    private void markActivated() {
        prefs.putBoolean(CipherUtil.decrypt(""), true);
    }

    private void notifySessionReady() {
        if (isEffectiveNature()) return;
        if (AdSdkManager.getConfig() != null) {
            AdSourceManager.getInstance(AdSdkManager.getConfig()).initLoadedSources();
        }
    }

    /**
     * handleTrigger runs on AdThreadExecutor rather than on the caller's thread.
     */
    public void postTrigger(final int trigger) {
        AdThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                handleTrigger(trigger);
            }
        });
    }

    /**
     * Starts the same-day window used by tryActivate, requestActivateWithCallback and
     * scheduleDailyCheck.
     */
    public void markChecked() {
        checkedToday = true;
        lastCheckTime = System.currentTimeMillis();
    }

    /**
     * Consent opens the network gate, sends a waiting query if the prejudge gate is already open,
     * and tries the daily activate. Refusal sets refused, which nothing here clears, and answers
     * both kinds of waiters with code -2.
     */
    public void onPrivacyChoice(boolean agreed) {
        if (agreed) {
            netActivated = true;
            if (prejudgePending && prejudgeDone) {
                requestActivate();
            }
            tryActivate();
        } else {
            refused = true;
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = -2;
            notifyPrejudgeListeners(bean);
            DeviceActivateBean actBean = new DeviceActivateBean();
            actBean.code = -2;
            if (pendingCallback != null) {
                pendingCallback.onResult(actBean);
                pendingCallback = null;
            }
        }
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public DeviceActivateBean getActivateBean() {
        return activateBean;
    }

    /**
     * Last response parsed by tryActivate; loadFromPrefs does not restore it.
     */
    private DeviceActivateBean activateBean;

    /**
     * Synchronized so concurrent callers from triggers, the daily check and the error retry cannot
     * both pass the activating check.
     */
    public synchronized void tryActivate() {
        Logger.error(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
        if (AdSdkManager.getConfig() != null && !AdSdkManager.getConfig().isActivateEnabled()) {
            Logger.error(CipherUtil.decrypt(""),
                    CipherUtil.decrypt(""));
            return;
        }
        if (activating) return;

        // A check from an earlier day is discarded, so a new day can activate again.
        if (checkedToday) {
            if (isSameDay(System.currentTimeMillis(), lastCheckTime)) {
                return;
            }
            checkedToday = false;
        }

        // All three gates must be open. Whichever of onPrivacyChoice or handleTrigger opens the
        // last one calls tryActivate again.
        if (!netActivated || !hasPermission || !prejudgeDone) {
            return;
        }

        activating = true;
        DeviceActivateNetController controller = new DeviceActivateNetController(
                AdSdkManager.getApplication().getApplicationContext());
        controller.requestActivate(
                new NetResponse.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.debug(CipherUtil.decrypt(""),
                                CipherUtil.decrypt("") + response);
                        // The parsed bean is kept in activateBean and read back through getBeanOf
                        // in every later step, including the judge callback.
                        setBeanOf(DeviceActivateManager.this,
                                JSON.parseObject(response.toString(), DeviceActivateBean.class));
                        getBeanOf(DeviceActivateManager.this).code = 200;
                        reportActivate(DeviceActivateManager.this,
                                CipherUtil.decrypt(""),
                                getBeanOf(DeviceActivateManager.this).activityChannel,
                                getBeanOf(DeviceActivateManager.this).isNatureChannel,
                                getBeanOf(DeviceActivateManager.this).attributionType,
                                getBeanOf(DeviceActivateManager.this).isAttributionSuccess);
                        // If the bean's package list names an installed package and PackageChecker
                        // reports one, the bean is forced to nature and another activate request
                        // is sent with no listeners. The event reported above keeps the server's
                        // value.
                        if (PackageChecker.getInstance().containsInstalled(getBeanOf(DeviceActivateManager.this).packageNameList)) {
                            if (!TextUtils.isEmpty(PackageChecker.getInstance().getInstalledPackage())) {
                                getBeanOf(DeviceActivateManager.this).isNatureChannel = true;
                                new DeviceActivateNetController(
                                        AdSdkManager.getApplication().getApplicationContext())
                                        .requestActivate(null, null);
                            }
                        }

                        // With a judge, its verdict is recorded on the bean and
                        // handleActivateResult runs on AdThreadExecutor. Without one, it runs
                        // directly from this response callback with a null verdict.
                        if (AdSdkManager.getConfig() != null && AdSdkManager.getConfig().getLogicNatureJudge() != null) {
                            AdSdkManager.getConfig().getLogicNatureJudge().judge(
                                    getBeanOf(DeviceActivateManager.this),
                                    new NatureCallbacks.NatureResultCallback() {
                                        @Override
                                        public void onResult(final boolean isNature) {
                                            getBeanOf(DeviceActivateManager.this).isLogicNature = isNature;
                                            AdThreadExecutor.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onActivateBeanReceived(DeviceActivateManager.this,
                                                            getBeanOf(DeviceActivateManager.this),
                                                            isNature);
                                                }
                                            });
                                        }
                                    });
                        } else {
                            onActivateBeanReceived(DeviceActivateManager.this,
                                    getBeanOf(DeviceActivateManager.this), null);
                        }
                    }
                },
                new NetResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.error(CipherUtil.decrypt(""),
                                CipherUtil.decrypt("") + error.getMessage());
                        sendPrejudgeEvent(DeviceActivateManager.this,
                                CipherUtil.decrypt(""), error.getMessage());
                        // activating is cleared before the retry, or the retry would return at the
                        // activating check.
                        setActivating(DeviceActivateManager.this, false);
                        // Only the first error ever retries, at once; later errors answer
                        // pendingCallback with code 500 and clear it.
                        if (getDelayRetryCount(DeviceActivateManager.this) == 0) {
                            incrementDelayRetryCount(DeviceActivateManager.this);
                            Logger.error(CipherUtil.decrypt(""),
                                    CipherUtil.decrypt(""));
                            tryActivate();
                        } else {
                            if (getPendingCallback(DeviceActivateManager.this) != null) {
                                DeviceActivateBean b = new DeviceActivateBean();
                                b.code = 500;
                                getPendingCallback(DeviceActivateManager.this).onResult(b);
                                setPendingCallback(DeviceActivateManager.this, null);
                            }
                        }
                    }
                });
    }

    /**
     * Within the checked day, the cached activateBean is returned at once; otherwise no network
     * answers -1 and refusal answers -2. In any other case the callback replaces any earlier
     * pendingCallback, and the trigger is posted; tryActivate's outcome answers the callback.
     */
    public void requestActivateWithCallback(int trigger, ActivateCallback callback) {
        if (checkedToday && isSameDay(System.currentTimeMillis(), lastCheckTime)) {
            callback.onResult(activateBean);
        } else {
            if (!DeviceInfoUtils.isNetworkConnected(
                    AdSdkManager.getApplication().getApplicationContext())) {
                DeviceActivateBean tempBean = new DeviceActivateBean();
                tempBean.code = -1;
                callback.onResult(tempBean);
                return;
            }
            if (refused) {
                DeviceActivateBean tempBean = new DeviceActivateBean();
                tempBean.code = -2;
                callback.onResult(tempBean);
                return;
            }
            pendingCallback = callback;
            postTrigger(trigger);
        }
    }

    /**
     * Skipped when no Application is available.
     */
    public void reportCode(int code) {
        Application app = AdSdkManager.getApplication();
        if (app == null) {
            return;
        }
        DevicePrejudgeNetController controller = new DevicePrejudgeNetController(app);
        controller.reportCode(code);
    }

    public void reportCustomizeCode(int code, String name) {
        Application app = AdSdkManager.getApplication();
        if (app == null) {
            return;
        }
        // A non-empty customizeCodeList from the activate response acts as an allow-list, matched
        // against the code's decimal string. For example, the list ["3"] lets 3 through but logs
        // and drops 5. With no bean or an empty list, every code is sent.
        if (activateBean != null && activateBean.customizeCodeList != null
                && !activateBean.customizeCodeList.isEmpty()) {
            if (!activateBean.customizeCodeList.contains(String.valueOf(code))) {
                Logger.error(CipherUtil.decrypt(""),
                        CipherUtil.decrypt("") + code
                                + CipherUtil.decrypt(""));
                return;
            }
        }
        new DevicePrejudgeNetController(app).reportCustomizeCode(code, name);
    }

    /**
     * Reads a stored flag, false when it was never written.
     */
    public boolean isPrejudgeSaved() {
        return prefs.getBooleanOrDefault(CipherUtil.decrypt(""), false);
    }

    /**
     * Returns if today's check is done. Outside 00:00 to 00:10 it calls tryActivate at once;
     * inside that window the attempt is delayed to minute delayMinute.
     */
    public void scheduleDailyCheck() {
        if (checkedToday && isSameDay(System.currentTimeMillis(), lastCheckTime)) {
            return;
        }
        int curHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (curHour == 0) {
            int curMinute = Calendar.getInstance().get(Calendar.MINUTE);
            if (curMinute <= 10) {
                if (delayScheduled) {
                    Logger.error(CipherUtil.decrypt(""),
                            CipherUtil.decrypt(""));
                    return;
                }
                // 0 点后的前 10 分钟内按设备标识错开请求时间
                if (delayMinute == 0) {
                    String deviceId = DeviceInfoUtils.getDeviceIdentifier(AdSdkManager.getApplication());
                    // The remainder lies in -9 to 9, so the offset is 0 to 9; for example, a hash
                    // of -1234 gives -4, then 4. A result of 0 is computed again on each call.
                    delayMinute = Math.abs(deviceId.hashCode() % 10);
                }
                int curSecond = Calendar.getInstance().get(Calendar.SECOND);
                long delayMs = 0;
                // Example: offset 7 at 00:03:20 waits (7 - 3) * 60000 = 240000 ms and fires near
                // 00:07:20, since seconds are not subtracted. At 00:08 the offset has passed and
                // the delay is 0.
                if (delayMinute < curMinute) {
                    delayMs = 0;
                } else {
                    delayMs = (delayMinute - curMinute) * 60 * 1000L;
                }
                if (delayMs < 0) {
                    delayMs = 0;
                }
                Logger.error(CipherUtil.decrypt(""),
                        CipherUtil.decrypt("") + curMinute
                                + CipherUtil.decrypt("") + curSecond);
                Logger.error(CipherUtil.decrypt(""),
                        CipherUtil.decrypt("") + delayMs);

                mainHandler.postDelayed(() -> onDelayElapsed(), delayMs);
                delayScheduled = true;
                return;
            }
        }
        tryActivate();
    }

    /**
     * Clears the flag before trying, so a later call inside the window can schedule again.
     */
    private void onDelayElapsed() {
        delayScheduled = false;
        tryActivate();
    }
}
