// Stand-in for the Youzan shop SDK's login and logout: no Youzan shop here, so each task answers that it failed.
package unnamed;

import com.starbaba.base.data.LoadDataCallback;
import com.starbaba.base.data.Task;

public class YouzanLoginTask {
    public void beginTask(Task task, LoadDataCallback callback) {
        callback.onLoadingFailed("no Youzan shop");
    }
}
