/*
 * Runs a Task with a result callback, or stores a Task's data without one.
 */
package com.starbaba.base.data.local;

import com.starbaba.base.data.LoadDataCallback;
import com.starbaba.base.data.Task;

public interface LocalDataSource {
    void beginTask(Task task, LoadDataCallback callback);

    void saveData(Task task);
}
