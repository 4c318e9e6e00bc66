/*
 * Deferred activate step run on AdThreadExecutor by ActivateNatureCallback: it passes the
 * callback's bean and the judged flag to finishActivate on the manager held by the callback's
 * listener.
 */
package unnamed;

/**
 * 执行激活结果最终处理的 Runnable 辅助类。
 */
public class ActivateNatureRunnable implements Runnable {
    public final ActivateNatureCallback callback;
    public final boolean isNature;

    public ActivateNatureRunnable(ActivateNatureCallback callback, boolean isNature) {
        this.callback = callback;
        this.isNature = isNature;
    }

    /**
     * 调用 DeviceActivateManager.finishActivate 完成最终的激活结果处理。
     */
    @Override
    public void run() {
        DeviceActivateManager.finishActivate(callback.listener.manager, callback.bean, isNature);
    }
}
