package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.liulishuo.filedownloader.message.MessageSnapshotTaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            String previous = threads.put(snapshot.getId(), Thread.currentThread().getName());
            if (previous != null) {
                assertEquals(previous, Thread.currentThread().getName());
            }
            try {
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
}
