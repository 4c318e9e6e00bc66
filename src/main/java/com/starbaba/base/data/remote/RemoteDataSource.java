/*
 * Runs a Task and reports its outcome through a LoadDataCallback.
 */
package com.starbaba.base.data.remote;

import com.starbaba.base.data.LoadDataCallback;
import com.starbaba.base.data.Task;

public interface RemoteDataSource {
    void beginTask(Task task, LoadDataCallback callback);
}
