/*
 * Handles a successful response to the manager's requestActivate. It parses the response into a
 * DeviceActivateBean marked code 200 and reports an activate event with the server's values. If a
 * listed package is installed, it forces the bean to nature and resends activate with no
 * listeners. The bean then reaches finishActivate, either through the logic-nature judge and
 * ActivateNatureCallback or directly with a null verdict.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.controller.DeviceActivateNetController;

import org.json.JSONObject;

/**
 * 激活响应监听器，实现网络请求成功的响应回调接口。
 * 处理激活成功后的业务逻辑，包括报告、包名列表检查和自然流量判断。
 */
public class ActivateResponseListener implements NetResponse.ResponseListener<JSONObject> {
    public final DeviceActivateManager manager;

    public ActivateResponseListener(DeviceActivateManager mgr) {
        this.manager = mgr;
    }

    @Override
    public void onResponse(JSONObject result) {
        Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + result);
        DeviceActivateBean activateResult = JSON.parseObject(result.toString(), DeviceActivateBean.class);
        // The code is set here, not parsed; notifyPrejudgeListeners switches ActivationState only
        // for code 200.
        activateResult.code = 200;
        String channel = activateResult.activityChannel;
        boolean isNatural = activateResult.isNatureChannel;
        DeviceActivateManager.reportActivate(manager, CipherUtil.decrypt(""),
                channel, isNatural, activateResult.attributionType, activateResult.isAttributionSuccess);
        if (PackageChecker.getInstance().containsInstalled(activateResult.packageNameList) && !TextUtils.isEmpty(PackageChecker.getInstance().getInstalledPackage())) {
            activateResult.isNatureChannel = true;
            new DeviceActivateNetController(AdSdkManager.getApplication()
                    .getApplicationContext()).requestActivate(null, null);
        }
        if (AdSdkManager.getConfig().getLogicNatureJudge() != null) {
            AdSdkManager.getConfig().getLogicNatureJudge().judge(activateResult,
                    new ActivateNatureCallback(this, activateResult));
        } else {
            DeviceActivateManager.finishActivate(manager, activateResult, null);
        }
    }
}
