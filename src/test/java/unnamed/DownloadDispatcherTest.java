/*
 * Checks that the dispatcher, with two workers, keeps every snapshot of one download id on the
 * same worker thread and sends different ids to different workers. It also checks, by reading
 * private fields after a heavy run, that no worker is left with pending ids.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.liulishuo.filedownloader.message.MessageSnapshotTaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadDispatcherTest {
    @Test
    public void snapshotsOfOneDownloadStayOnOneWorker() throws Exception {
        Map<Integer, String> threads = new ConcurrentHashMap<>();
        CountDownLatch done = new CountDownLatch(4);
        DownloadDispatcher dispatcher = new DownloadDispatcher(2, snapshot -> {
            // Records which thread handled each id. Any later snapshot with the same id must come
            // from that same thread.
            String previous = threads.put(snapshot.getId(), Thread.currentThread().getName());
            if (previous != null) {
                assertEquals(previous, Thread.currentThread().getName());
            }
            try {
                // The delay keeps workers busy, so the second snapshots of ids 1 and 2 are
                // dispatched while the first ones are still being handled.
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }
            done.countDown();
        });
        for (int id : new int[]{1, 2, 1, 2}) {
            dispatcher.dispatch(MessageSnapshotTaker.catchWarn(id, 0, 10, false));
        }
        done.await(5, TimeUnit.SECONDS);
        assertNotEquals(threads.get(1), threads.get(2));
    }

    @Test
    public void workersFinishingSnapshotsLeaveNoPendingIdBehind() throws Exception {
        CountDownLatch done = new CountDownLatch(200000);
        DownloadDispatcher dispatcher = new DownloadDispatcher(2, snapshot -> done.countDown());
        for (int i = 0; i < 200000; i++) {
            // 200,000 snapshots over only seven ids (i % 7) mean ids are constantly queued while a
            // worker is still busy with them.
            dispatcher.dispatch(MessageSnapshotTaker.catchWarn(i % 7, 0, 10, false));
        }
        done.await(20, TimeUnit.SECONDS);
        // Gives the workers time to clear their pending lists after the last handler has counted
        // down.
        Thread.sleep(200);
        Field flows = DownloadDispatcher.class.getDeclaredField("flows");
        Field pendingIds = DownloadDispatcher.FlowWorker.class.getDeclaredField("pendingIds");
        flows.setAccessible(true);
        pendingIds.setAccessible(true);
        for (Object worker : (List<?>) flows.get(dispatcher)) {
            assertEquals(0, ((List<?>) pendingIds.get(worker)).size());
        }
    }
}
