/*
 * Declares an object that listens for download events and reports a task's id, status, byte
 * counts, path and error, with pause, reset and free operations. Two nested contracts go with it:
 * one starts tasks and decides whether to accept a task, and one handles message snapshots.
 */
package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.event.DownloadEventSampleListener;
import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface FileDownloadMessenger extends DownloadEventSampleListener.IEventListener {

    void prepareStart();

    int getId();

    boolean isAttached();

    void free();

    byte getStatus();

    long getSoFarBytes();

    long getTotalBytes();

    String getPath();

    Throwable getThrowable();

    boolean pause();

    void reset();

    boolean isRunning();

    boolean isPacked();

    interface TaskStarter {

        /**
         * 开始任务
         */
        void start();

        /**
         * 检查是否要接受这个任务
         *
         * @param task 即将开始的任务
         */
        boolean acceptTask(BaseDownloadTask task);
    }

    /**
     * Handles pending, progress, completed and warning snapshots, exposes its status dispatcher,
     * and builds error snapshots from a throwable.
     */
    interface SnapshotHandler {

        FileDownloadMessenger getStatusDispatcher();

        MessageSnapshot createErrorSnapshot(Throwable throwable);

        boolean handlePending(MessageSnapshot messageSnapshot);

        boolean handleProgress(MessageSnapshot messageSnapshot);

        boolean handleCompleted(MessageSnapshot messageSnapshot);

        boolean handleWarn(MessageSnapshot messageSnapshot);
    }
}
