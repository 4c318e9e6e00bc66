/*
 * Holds the SDK's process-wide state in static fields and sets it up in init. init stores the
 * application and config, then starts storage, services, statistics, the X5 web core, a background
 * OAID read, config fetching, activity tracking, optional device activation and pending install
 * checks, and registers the show callbacks. The getters read those fields, so before init they
 * return null, and isDebugMode and getAppIdStr need config to be set. onAdShowed drives the
 * registered callbacks, and the WeChat and Alipay logins wrap the host's callback to save a bind
 * record before passing events on.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.ProcessUtils;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IAliSdkService;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.IWeChatService;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/** The SDK's start: the host calls init(Application, AdConfig2) once, then the public jobs. */
public class AdSdkManager {
    private static Application application;
    private static AdConfig2 config;
    private static volatile boolean initialized;
    /**
     * Created once and shared; the OAID is filled in later by a background task, so early readers
     * may find it unset.
     */
    private static final MdidInfo mdidInfo = new MdidInfo();
    private static Future<Boolean> activatorCheck;
    private static String customParam;
    /**
     * Volatile, so a write from any thread is seen by isAdLoaded on another.
     */
    static volatile boolean adLoaded;
    /**
     * Sorted by priority in init, and onAdShowed walks it in that order.
     */
    private static final List<AdLoaderCallbacks> showCallbacks = new ArrayList<>();

    public static void init(Application application, AdConfig2 config) {
        AdSdkManager.application = application;
        AdSdkManager.config = config;
        // Logging is switched first, so the rest of init logs according to the debug setting.
        Logger.setEnabled(config.isDebugMode());
        // Set before the remaining steps run, so isInitialized reports true even if a later step
        // throws.
        initialized = true;
        // MMKV must be initialised before any MMKV instance is used, so it comes ahead of the
        // service and statistics setup.
        MMKV.initialize(application);
        ServiceLocator.initServices(application);
        StatisticsManager statsReporter = StatisticsManager.getInstance(application);
        // Pending statistics are flushed only when the scene-ad service does not disable the
        // Android ID.
        if (!ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            statsReporter.flushPending(false);
        }
        TbsInitializer.initX5(application);
        // The true flag sends the OAID read to a background thread; it stores an id into the
        // shared mdidInfo only when the provider reports itself available.
        AdThreadExecutor.execute(() -> {
            SamsungOaidProvider oaidProvider = new SamsungOaidProvider();
            if (oaidProvider.isAvailable(application)) {
                mdidInfo.setOaid(oaidProvider.getCheckResult(application).id);
            }
        }, true);
        AdSourceManager.getInstance(config);
        new AdCacheConfigListener().register();
        // Preloading waits for the global config, because fetchConfigs runs in the callback passed
        // to requestGlobalConfig.
        AdPositionConfigRepo.getInstance(application).requestGlobalConfig(() -> AdPreloader.getInstance().fetchConfigs());
        application.registerActivityLifecycleCallbacks(new ActivityTracker(config));
        DeviceActivateManager.getInstance();
        if (config.isActivateEnabled()) {
            // With activation on, an ActivatorTask is scheduled with no delay and its future is
            // kept for getActivatorCheck. The task gets the base device JSON and an install record
            // built from the server host and the activator path.
            activatorCheck = new ActivatorTask(new TaskContext(application, new JsonUtil(DeviceInfo.getBaseJson(application)),
                    new InstallRecord(DeviceInfo.joinUrl(config.getServerHost(), "api/device", "activator")))).schedule(0);
        }
        PendingInstallManager.getInstance().resumeChecks();
        // Clearing first keeps a second init from registering the callbacks twice. The sort uses
        // ascending getPriority, so a callback with priority 0 runs before one with priority 1 in
        // onAdShowed.
        showCallbacks.clear();
        showCallbacks.add(EcpmAccumulator.getInstance());
        showCallbacks.add(new EcpmAccumulator2());
        showCallbacks.sort((a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
    }

    /** A shown ad: its show interval starts and the eCPM totals grow; a changed ARPU is reported. */
    public static void onAdShowed(AdLoader loader) {
        // The impression limit records the show before any callback runs.
        ImpressionLimitManager.recordShown(loader);
        for (AdLoaderCallbacks callbacks : showCallbacks) {
            // Each callback gets the loader and a reporter. When a callback hands back an ARPU,
            // that value goes out as a paired event named "arpu" plus the callback's priority, so
            // a priority-1 callback reports under "arpu1".
            callbacks.loadAd(loader, arpu -> StatisticsManager.getInstance(application).reportPairEvent("arpu" + callbacks.getPriority(), arpu));
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static AdConfig2 getConfig() {
        return config;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isDebugMode() {
        return config.isDebugMode();
    }

    public static String getAppIdStr() {
        return config.getAppId();
    }

    public static boolean isMainProcess(Context context) {
        // An app's main process is named after its package, so this returns false in any secondary
        // process.
        return context.getPackageName().equals(ProcessUtils.getCurrentProcessName());
    }

    public static boolean isAdLoaded() {
        return adLoaded;
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    /** The first check of the activator task that init scheduled (activation on), else null. */
    public static Future<Boolean> getActivatorCheck() {
        return activatorCheck;
    }

    public static void setCustomParam(String customParam) {
        AdSdkManager.customParam = customParam;
    }

    public static void showLogoutHint() {
        // Posted to the main looper so the toast can be requested from any thread.
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(application, CipherUtil.decrypt(""), Toast.LENGTH_LONG).show());
    }

    /** WeChat sign-in; an authorised answer binds the user's WeChat account. */
    public static void loginWx(Context context, IWxCallback callback) {
        ServiceLocator.getService(IWeChatService.class).login(context, new IWxCallback() {
            @Override
            public void onResp(BaseResp baseResp) {
                callback.onResp(baseResp);
            }

            @Override
            public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                callback.loginCallback(wxUserLoginResult);
            }

            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                // Only result code 0 counts as authorised, and the bind record is saved before the
                // host callback sees the result; a null result skips the save but is still passed
                // on.
                if (result != null && result.getResultCode() == 0) {
                    ServiceLocator.getService(IUserService.class).saveBindInfo(1);
                }
                callback.onWxLoginAuthorizeResult(result);
            }
        });
    }

    /** Alipay sign-in; a successful one binds the user's Alipay account. */
    public static void loginAli(Activity activity, IAliCallback callback) {
        ServiceLocator.getService(IAliSdkService.class).login(activity, new IAliCallback() {
            @Override
            public void onLoginSuccessful(AliAuthInfo authInfo) {
                // The bind record is saved before the host hears of the success; a failure passes
                // through without saving anything.
                ServiceLocator.getService(IUserService.class).saveBindInfo(2);
                callback.onLoginSuccessful(authInfo);
            }

            @Override
            public void onLoginFailure(String errorMsg) {
                callback.onLoginFailure(errorMsg);
            }
        });
    }
}
