/*
 * Spreads download message snapshots over a fixed set of single-thread workers, so snapshots for
 * one download id stay on one worker in order while different downloads run in parallel. dispatch
 * picks a worker under the flows lock, records the id as pending on it, then queues the snapshot.
 * The worker's task calls the receiver and then removes one pending entry for that id, again under
 * the flows lock, so pendingIds is only read or changed while that lock is held.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DownloadDispatcher {
    private final List<FlowWorker> flows;
    private final MessageSnapshotFlow.MessageReceiver listener;

    public DownloadDispatcher(int threadCount, MessageSnapshotFlow.MessageReceiver messageListener) {
        listener = messageListener;
        flows = new ArrayList<>();
        for(int i = 0; i < threadCount; ++i) {
            flows.add(new FlowWorker(i));
        }
    }

    public void dispatch(MessageSnapshot snapshot) {
        FlowWorker worker = null;

        try {
            synchronized(flows) {
                final int id = snapshot.getId();
                // 按downloadId对消息分组
                for (FlowWorker flowWorker : flows) {
                    if (flowWorker.pendingIds.contains(id)) {
                        worker = flowWorker;
                        break;
                    }
                }
                // 如果没找到，查找待处理消息个数最少的工作队列
                if (worker == null) {
                    // Zero here means no candidate yet; for example pending sizes 3, 1, 2 select
                    // the second worker, and a worker with size 0 is taken at once by the branch
                    // above.
                    int minPending = 0;
                    for (FlowWorker flowWorker : flows) {
                        // 找到一个空的工作队列
                        if(flowWorker.pendingIds.size() <= 0) {
                            worker = flowWorker;
                            break;
                        }
                        // 更新最少的待处理消息个数
                        if (minPending == 0 || flowWorker.pendingIds.size() < minPending) {
                            minPending = flowWorker.pendingIds.size();
                            worker = flowWorker;
                        }
                    }
                }
                // Each dispatch adds one entry and each finished task removes one, so an id stays
                // pinned to its worker while any of its snapshots is queued there; two snapshots
                // for id 7 add 7 twice, and the worker is free for other ids only after both have
                // run.
                worker.addPendingId(id);
            }
        } finally {
            // 不管怎么样，都得把消息发出去
            worker.dispatchSnapshot(snapshot);
        }

    }

    public class FlowWorker {
        private final List<Integer> pendingIds = new ArrayList();
        private final Executor executor;

        public FlowWorker(int id) {
            // A one-thread pool per worker makes that worker's tasks run strictly one after
            // another.
            executor = ThreadPools.newThreadPool(1, "Flow-"+ id);
        }

        public void addPendingId(int id) {
            pendingIds.add(id);
        }

        public void dispatchSnapshot(final MessageSnapshot snapshot) {
            executor.execute(new Runnable() {
                public void run() {
                    listener.receive(snapshot);
                    synchronized (flows) {
                        // The cast selects remove(Object), removing one occurrence of the id value
                        // instead of the element at that index.
                        pendingIds.remove((Object)snapshot.getId());
                    }
                }
            });
        }

    }
}
