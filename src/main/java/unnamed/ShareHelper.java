/*
 * Opens in-app web pages through LaunchHelper, each time wrapping a URL with decrypted fragments
 * and WebLaunchHandler.PAGE_HEAD and PAGE_TAIL. A URL is either the web host, optionally followed
 * by the product id and current channel from the IModuleSceneAdService found through
 * ServiceLocator, or the server host. The agreement and policy pages use a non-empty URL from that
 * service in place of the built one. Two methods forward promote requests and dismissals to
 * PromoteManager.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.support.functions.promote.PromoteManager;
import com.telmeno.core.support.functions.setting.SettingBean;

public class ShareHelper {

    public static void shareAppInfo(Context context) {
        // The service is used without a null check, so it must be registered with ServiceLocator
        // before any method that reads the product id or channel runs.
        IModuleSceneAdService sdkService = ServiceLocator.getService(IModuleSceneAdService.class);
        String prdId = sdkService.getPrdId();
        String channel = sdkService.getCurChannel();
        StringBuilder builder = new StringBuilder();
        // The URL is built as web host, fragment, product id, fragment, channel, so the product id
        // always comes before the channel.
        builder.append(DeviceInfo.getWebHost()).append(CipherUtil.decrypt("")).append(prdId);
        builder.append(CipherUtil.decrypt("")).append(channel);
        String url = builder.toString();
        // Every launch in this class uses the same order: fragment, PAGE_HEAD, url, fragment,
        // PAGE_TAIL.
        LaunchHelper.launch(context, CipherUtil.decrypt("") + WebLaunchHandler.PAGE_HEAD + url + CipherUtil.decrypt("") + WebLaunchHandler.PAGE_TAIL);
    }

    public static void requestPromote(Context context, int type, ResultCallback cb) {
        // Only forwards the type and callback to the PromoteManager obtained for this context.
        PromoteManager.getInstance(context).requestPromote(type, cb);
    }

    public static void shareAgreement(Context context) {
        IModuleSceneAdService sdkService = ServiceLocator.getService(IModuleSceneAdService.class);
        String prdId = sdkService.getPrdId();
        String channel = sdkService.getCurChannel();
        String agreement = sdkService.getAgreementPageUrl();
        StringBuilder builder = new StringBuilder();
        builder.append(DeviceInfo.getWebHost()).append(CipherUtil.decrypt("")).append(prdId);
        builder.append(CipherUtil.decrypt("")).append(channel);
        String rawUrl = builder.toString();

        String url =rawUrl;
        // A non-empty agreement URL replaces the host-based URL entirely, and a null or empty one
        // falls back to it, although the host-based URL is always built first.
        if(!TextUtils.isEmpty(agreement)){
            url = agreement;
        }
        LaunchHelper.launch(context, CipherUtil.decrypt("") + WebLaunchHandler.PAGE_HEAD + url + CipherUtil.decrypt("") + WebLaunchHandler.PAGE_TAIL);
    }

    public static void shareBrand(Context context) {
        // Only the bare web host is used, with no product id or channel.
        String url = DeviceInfo.getWebHost();
        LaunchHelper.launch(context, CipherUtil.decrypt("") + WebLaunchHandler.PAGE_HEAD + url + CipherUtil.decrypt("") + WebLaunchHandler.PAGE_TAIL);
    }

    public static void shareUrlE(Context context) {
        // These pages use the server host rather than the web host; shareUrlE, F, G, J and L build
        // identical launch strings.
        LaunchHelper.launch(context, CipherUtil.decrypt("") + WebLaunchHandler.PAGE_HEAD + DeviceInfo.getServerHost() + CipherUtil.decrypt("") + WebLaunchHandler.PAGE_TAIL);
    }

    public static void shareUrlF(Context context) {
        LaunchHelper.launch(context, CipherUtil.decrypt("") + WebLaunchHandler.PAGE_HEAD + DeviceInfo.getServerHost() + CipherUtil.decrypt("") + WebLaunchHandler.PAGE_TAIL);
    }

    public static void shareUrlG(Context context) {
        LaunchHelper.launch(context, CipherUtil.decrypt("") + WebLaunchHandler.PAGE_HEAD + DeviceInfo.getServerHost() + CipherUtil.decrypt("") + WebLaunchHandler.PAGE_TAIL);
    }

    public static void sharePolicy(Context context) {
        IModuleSceneAdService sdkService = ServiceLocator.getService(IModuleSceneAdService.class);
        String prdId = sdkService.getPrdId();
        String channel = sdkService.getCurChannel();
        String policy = sdkService.getPolicyPageUrl();
        StringBuilder builder = new StringBuilder();
        builder.append(DeviceInfo.getWebHost()).append(CipherUtil.decrypt("")).append(prdId);
        builder.append(CipherUtil.decrypt("")).append(channel);
        String rawUrl = builder.toString();

        String url =rawUrl;
        // As with the agreement, a non-empty policy URL from the service takes precedence over the
        // host-based one.
        if(!TextUtils.isEmpty(policy)){
            url = policy;
        }
        LaunchHelper.launch(context, CipherUtil.decrypt("") + WebLaunchHandler.PAGE_HEAD + url + CipherUtil.decrypt("") + WebLaunchHandler.PAGE_TAIL);
    }

    public static void dismissPromote(Context context, int type) {
        // Only forwards the dismissal for this type to the PromoteManager obtained for this
        // context.
        PromoteManager.getInstance(context).dismissPromote(type);
    }

    public static void shareUrlJ(Context context) {
        LaunchHelper.launch(context, CipherUtil.decrypt("") + WebLaunchHandler.PAGE_HEAD + DeviceInfo.getServerHost() + CipherUtil.decrypt("") + WebLaunchHandler.PAGE_TAIL);
    }

    public static void shareSettings(Context context, SettingBean settingsItem) {

        // settingsItem is not read, and the URL is the web host plus one fragment, without product
        // id or channel.
        StringBuilder builder = new StringBuilder();
        builder.append(DeviceInfo.getWebHost()).append(CipherUtil.decrypt(""));
        String url = builder.toString();
        LaunchHelper.launch(context, CipherUtil.decrypt("") + WebLaunchHandler.PAGE_HEAD + url + CipherUtil.decrypt("") + WebLaunchHandler.PAGE_TAIL);
    }

    public static void shareUrlL(Context context) {
        LaunchHelper.launch(context, CipherUtil.decrypt("") + WebLaunchHandler.PAGE_HEAD + DeviceInfo.getServerHost() + CipherUtil.decrypt("") + WebLaunchHandler.PAGE_TAIL);
    }

    public static void shareVersionInfo(Context context) {
        IModuleSceneAdService sdkService = ServiceLocator.getService(IModuleSceneAdService.class);
        String prdId = sdkService.getPrdId();
        String channel = sdkService.getCurChannel();
        StringBuilder builder = new StringBuilder();
        // This is the same URL that shareAppInfo and shareVersionAlt build.
        builder.append(DeviceInfo.getWebHost()).append(CipherUtil.decrypt("")).append(prdId);
        builder.append(CipherUtil.decrypt("")).append(channel);

        String url = builder.toString();
        LaunchHelper.launch(context, CipherUtil.decrypt("") + WebLaunchHandler.PAGE_HEAD + url + CipherUtil.decrypt("") + WebLaunchHandler.PAGE_TAIL);
    }



    public static void shareBrandInfo(Context context) {
        // This is the same launch string as shareBrand and shareBrandAlt.
        String url = DeviceInfo.getWebHost();
        LaunchHelper.launch(context, CipherUtil.decrypt("") + WebLaunchHandler.PAGE_HEAD + url + CipherUtil.decrypt("") + WebLaunchHandler.PAGE_TAIL);
    }

    public static void placeholder(Context context) {
    }

    public static void shareBrandAlt(Context context) {
        String url = DeviceInfo.getWebHost();
        LaunchHelper.launch(context, CipherUtil.decrypt("") + WebLaunchHandler.PAGE_HEAD + url + CipherUtil.decrypt("") + WebLaunchHandler.PAGE_TAIL);
    }

    public static void shareVersionAlt(Context context) {
        IModuleSceneAdService sdkService = ServiceLocator.getService(IModuleSceneAdService.class);
        String prdId = sdkService.getPrdId();
        String channel = sdkService.getCurChannel();
        StringBuilder builder = new StringBuilder();
        builder.append(DeviceInfo.getWebHost()).append(CipherUtil.decrypt("")).append(prdId);
        builder.append(CipherUtil.decrypt("")).append(channel);

        String url = builder.toString();
        LaunchHelper.launch(context, CipherUtil.decrypt("") + WebLaunchHandler.PAGE_HEAD + url + CipherUtil.decrypt("") + WebLaunchHandler.PAGE_TAIL);
    }
}
