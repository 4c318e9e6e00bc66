/*
 * Deferred prejudge step run on AdThreadExecutor by PrejudgeNatureCallback: it passes the
 * callback's bean and the judged flag to finishPrejudge on the manager held by the callback's
 * listener.
 */
package unnamed;

/**
 * 执行预判结果最终处理的 Runnable 辅助类。
 */
public class PrejudgeNatureRunnable implements Runnable {
    public final PrejudgeNatureCallback callback;
    public final boolean isNature;

    public PrejudgeNatureRunnable(PrejudgeNatureCallback callback, boolean isNature) {
        this.callback = callback;
        this.isNature = isNature;
    }

    /**
     * 调用 DeviceActivateManager.finishPrejudge 完成最终的预判结果处理。
     */
    @Override
    public void run() {
        DeviceActivateManager.finishPrejudge(callback.listener.manager,
                callback.bean, isNature);
    }
}
