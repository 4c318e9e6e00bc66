/*
 * Handles a successful prejudge response. It parses the response into a PrejudgeNatureBean marked
 * code 200 and reports an event with the server's channel and attribution fields; after a package
 * check it may force the bean to nature. The bean then goes through PrejudgeNatureCallback to the
 * configured logic-nature judge, or straight to finishPrejudge with a null verdict.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;
import com.telmeno.core.deviceActivate.controller.DevicePrejudgeNetController;

import org.json.JSONObject;

/**
 * 预判响应监听器，实现网络请求成功的响应回调接口。
 */
public class PrejudgeResponseListener implements NetResponse.ResponseListener<JSONObject> {
    public final DeviceActivateManager manager;

    public PrejudgeResponseListener(DeviceActivateManager mgr) {
        this.manager = mgr;
    }

    /**
     * 网络请求成功后，解析返回的 JSON 数据，上报结果并交给管理器处理。
     * 若包名列表命中且未跳过该检查，则标记为自然渠道并再次发起预判请求。
     * @param result 网络请求返回的 JSON 对象
     */
    @Override
    public void onResponse(JSONObject result) {
        Logger.debug(CipherUtil.decrypt(""),
                CipherUtil.decrypt("") + result);
        PrejudgeNatureBean resultBean = JSON.parseObject(result.toString(), PrejudgeNatureBean.class);
        // The code is set here, not parsed; notifyPrejudgeListeners switches ActivationState only
        // for code 200.
        resultBean.code = 200;
        String channel = resultBean.activityChannel;
        boolean isNatural = resultBean.isNatureChannel;
        DeviceActivateManager.reportActivate(manager, CipherUtil.decrypt(""),
                channel, isNatural, resultBean.attributionType,
                resultBean.isAttributionSuccess);
        if (PackageChecker.getInstance().containsInstalled(resultBean.packageNameList)) {
            // The override needs a listed installed package, RuntimeFlags not skipping the check
            // and a non-empty installed package. It then also resends the prejudge with no
            // listeners, and a nature bean is not written to prefs by handlePrejudgeResult.
            if (!RuntimeFlags.INSTANCE.isPackageCheckSkipped()) {
                if (!TextUtils.isEmpty(PackageChecker.getInstance().getInstalledPackage())) {
                    resultBean.isNatureChannel = true;
                    new DevicePrejudgeNetController(AdSdkManager.getApplication()
                            .getApplicationContext()).requestPrejudge(null, null);
                }
            }
        }
        if (AdSdkManager.getConfig().getLogicNatureJudge() != null) {
            AdSdkManager.getConfig().getLogicNatureJudge().judge(resultBean,
                    new PrejudgeNatureCallback(this, resultBean));
        } else {
            DeviceActivateManager.finishPrejudge(manager, resultBean, null);
        }
    }
}
