/*
 * A BaseCountdownTask subclass whose run, pause, resume and cancel callbacks all do nothing.
 */
package unnamed;

public class PausableTask extends BaseCountdownTask {
    @Override
    public void run() {
    }

    //暂停回调
    @Override
    public void onPause() {
    }

    //恢复回调
    @Override
    public void onResume() {
    }

    //取消回调
    @Override
    public void onCancel() {
    }
}
