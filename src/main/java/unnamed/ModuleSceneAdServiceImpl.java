/*
 * Answers the IModuleSceneAdService questions by reading AdSdkManager and its config on every
 * call, so nothing is cached here and each answer reflects the config current at that moment.
 * Tracked events are passed on to StatisticsManager.
 */
package unnamed;

import android.app.Application;

import com.telmeno.core.base.services.IModuleSceneAdService;

import org.json.JSONObject;

import java.util.List;

/** The SDK's facts for the other parts, read from AdSdkManager and the host's AdConfig2. */
public class ModuleSceneAdServiceImpl implements IModuleSceneAdService {
    /**
     * Does nothing, because every getter reads AdSdkManager directly and this class holds no state
     * to set up.
     */
    @Override
    public void init(Application application) {
    }

    @Override
    public Application getApplication() {
        return AdSdkManager.getApplication();
    }

    @Override
    public boolean isDebug() {
        return AdSdkManager.isDebugMode();
    }

    @Override
    public String getPrdId() {
        return AdSdkManager.getConfig().getProductId();
    }

    @Override
    public String getCurChannel() {
        return AdSdkManager.getConfig().getChannel();
    }

    @Override
    public boolean isDisableAndroidId() {
        return AdSdkManager.getConfig().isDisableAndroidId();
    }

    @Override
    public boolean isOnlyPreInit() {
        return AdSdkManager.getConfig().isOnlyPreInit();
    }

    @Override
    public String getAk() {
        return AdSdkManager.getConfig().getAk();
    }

    @Override
    public String getSk() {
        return AdSdkManager.getConfig().getSk();
    }

    @Override
    public List<String> getFilterUploadEventList() {
        return AdSdkManager.getConfig().getFilterUploadEventList();
    }

    @Override
    public String getAgreementPageUrl() {
        return AdSdkManager.getConfig().getAgreementPageUrl();
    }

    @Override
    public String getPolicyPageUrl() {
        return AdSdkManager.getConfig().getPolicyPageUrl();
    }

    @Override
    public boolean hasCsjUroiSdkInit() {
        // Reports false on every call, whatever the host has set up.
        return false;
    }

    @Override
    public int getSDKVersionCode() {
        // A build-time constant from AppConfig, not read from the host's config.
        return AppConfig.VERSION_CODE;
    }

    @Override
    public void trackEvent(String event, JSONObject properties) {
        // Passes the event to the StatisticsManager obtained for the SDK's Application from
        // getApplication.
        StatisticsManager.getInstance(getApplication()).dispatchEvent(event, properties);
    }
}
