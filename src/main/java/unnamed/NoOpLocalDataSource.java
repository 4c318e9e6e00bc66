/*
 * Satisfies LocalDataSource with methods that do nothing; beginTask never invokes its callback.
 */
package unnamed;

import com.starbaba.base.data.LoadDataCallback;
import com.starbaba.base.data.Task;
import com.starbaba.base.data.local.LocalDataSource;

/**
 * 空实现
 */
public class NoOpLocalDataSource implements LocalDataSource {

    @Override
    public void saveData(Task task) {

    }

    @Override
    public void beginTask(Task task, LoadDataCallback callback) {

    }


}
