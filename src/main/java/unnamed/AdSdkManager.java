package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.ProcessUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.tencent.mmkv.MMKV;

/** The SDK's start: the host calls init(Application, AdConfig2) once, then the public jobs. */
public class AdSdkManager {
    private static Application application;
    private static AdConfig2 config;
    private static volatile boolean initialized;
    private static final MdidInfo mdidInfo = new MdidInfo();
    private static String customParam;
    static volatile boolean adLoaded;

    public static void init(Application application, AdConfig2 config) {
        AdSdkManager.application = application;
        AdSdkManager.config = config;
        initialized = true;
        MMKV.initialize(application);
        ServiceLocator.initServices(application);
        StatsReporter2 statsReporter = StatsReporter2.getInstance(application);
        if (!ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            statsReporter.flushPending(false);
        }
        TbsInitializer.initX5(application);
        AdSourceManager.getInstance(config);
        AdPositionConfigRepo.getInstance(application).requestGlobalConfig();
        application.registerActivityLifecycleCallbacks(new ActivityTracker(config));
        DeviceActivateManager.getInstance();
        // the other parts start here as they join: preloading...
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
        return context.getPackageName().equals(ProcessUtils.getCurrentProcessName());
    }

    public static boolean isAdLoaded() {
        return adLoaded;
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    public static void setCustomParam(String customParam) {
        AdSdkManager.customParam = customParam;
    }

    public static void showLogoutHint() {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(application, CipherUtil.decrypt(""), Toast.LENGTH_LONG).show());
    }
}
