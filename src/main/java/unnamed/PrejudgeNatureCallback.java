package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * 预判自然流量回调适配器，实现 NatureCallbacks.NatureResultCallback 接口。
 * 在回调中获取自然属性结果后，设置到 PrejudgeNatureBean 并交给 AdThreadExecutor 处理。
 */
public class PrejudgeNatureCallback implements NatureCallbacks.NatureResultCallback {
    public final PrejudgeResponseListener listener;
    public final PrejudgeNatureBean bean;

    public PrejudgeNatureCallback(PrejudgeResponseListener listener,
                                              PrejudgeNatureBean bean) {
        this.listener = listener;
        this.bean = bean;
    }

    /**
     * 自然流量判断结果回调，通过 AdThreadExecutor 调用 finishPrejudge 完成预判结果处理。
     * @param isNature true 自然流量, false 非自然流量
     */
    @Override
    public void onResult(boolean isNature) {
        bean.isLogicNature = isNature;
        AdThreadExecutor.execute(new PrejudgeNatureRunnable(this, isNature));
    }
}
