/*
 * Receives the logic-nature judge's verdict for a bean from ActivateResponseListener. It stores
 * the verdict as isLogicNature, then schedules ActivateNatureRunnable on AdThreadExecutor to pass
 * it to finishActivate.
 */
package unnamed;

import com.telmeno.core.deviceActivate.DeviceActivateBean;

/**
 * 激活自然流量回调适配器，实现 NatureCallbacks.NatureResultCallback 接口。
 * 在激活流程中获取自然属性结果并通知管理器处理。
 */
public class ActivateNatureCallback implements NatureCallbacks.NatureResultCallback {
    public final ActivateResponseListener listener;
    public final DeviceActivateBean bean;

    public ActivateNatureCallback(ActivateResponseListener listener,
                                              DeviceActivateBean bean) {
        this.listener = listener;
        this.bean = bean;
    }

    /**
     * 自然流量判断结果回调，通过 AdThreadExecutor 调用 finishActivate 完成激活结果处理。
     * @param isNature true 自然流量, false 非自然流量
     */
    @Override
    public void onResult(boolean isNature) {
        // Written before scheduling, so the bean already carries the verdict when finishActivate
        // handles it.
        bean.isLogicNature = isNature;
        AdThreadExecutor.execute(new ActivateNatureRunnable(this, isNature));
    }
}
