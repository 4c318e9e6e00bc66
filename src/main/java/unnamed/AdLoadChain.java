/*
 * Runs one node of a chain of ad loaders. It starts all of the node's loaders at once, arms a
 * main-thread timeout, and picks a winning loader as results arrive. If the node fails, control
 * falls through to the next node. Loader callbacks go through handleLoadResult, which commits a
 * selectable success, parks a succeeded loader in pendingLoader for later promotion, or ends the
 * node; the timeout runs tryLoadCached, which tries the cache and, on the last node, late results
 * from every node. With observers registered, outcomes go out as AdEvent objects instead of direct
 * listener and worker calls, and the timedOut, succeeded and ready flags are the shared state.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.Observable;

public abstract class AdLoadChain extends AdChainNode {
    /**
     * Created lazily by addObserver; while it holds any observer, success, failure and change are
     * published as AdEvent objects and the direct listener and worker calls are skipped.
     */
    public ChangeNotifier observers;
    /**
     * Holds a succeeded loader that canSelect rejected; among such loaders the one with the
     * smallest getWeightL is kept and promoted when a later failure makes it selectable. It is
     * also set to the committed winner.
     */
    private AdLoader pendingLoader;
    /**
     * Set once a winner is committed or the last node has failed; a late success after that calls
     * adWorker.onLoadFinished again.
     */
    public boolean ready;
    private final LoaderSelection selection = new LoaderSelection();
    /**
     * Bound to the main looper, so the timeout and its fallback run on the main thread; this class
     * posts only the timeout here, which is why removeCallbacksAndMessages(null) acts as its
     * cancel.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by startLoading to the eCPM of the node's last loader; stays at -1 when no loader was
     * started, which keeps completeChain from sending an eCPM-bearing failure event.
     */
    private double bestEcpm = -1.0;

    public AdLoadChain(AdChainConfig config) {
        super(config);
    }

    // 超时之后才返回结果的加载器
    private void handleLateLoad(AdLoader loader) {
        if (loader != null) {
            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + loader.getIndex()
                    + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + loader.getPositionId(), logExtra);
            recordLoader(loader);
            cacheLoader(cacheKey, loader);
            onLateLoaded(loader);
            // Recorded and cached like an on-time success, but only parked in lateLoaders, where
            // tryLoadCached on the last node can pick it up from any node.
            hasLateLoader = true;
            lateLoaders.add(loader);
            // Once the chain has settled, the worker is told again so it can see the newly cached
            // result.
            if (ready) {
                adWorker.onLoadFinished(cacheKey);
            }
        } else {
            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), logExtra);
        }
        checkCompletion();
    }

    // 优先返回上层节点中已有结果的选择
    private LoaderSelection findSelection() {
        // Recurses through nextNode, so the furthest downstream node whose selection has a best
        // loader wins; this node's own record is the fallback even when its best is still null.
        if (nextNode != null && nextNode instanceof AdLoadChain) {
            LoaderSelection parent = ((AdLoadChain) nextNode).findSelection();
            if (parent.best != null) {
                return parent;
            }
        }
        return selection;
    }

    private void dispatchAdLoaded() {
        Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), logExtra);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    private void dispatchAdFailed() {
        if (adWorker != null) {
            adWorker.appendLog(CipherUtil.decrypt(""));
        }
        Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), logExtra);
        if (adListener != null) {
            adListener.onAdFailed(CipherUtil.decrypt(""));
        }
    }

    private void dispatchAdLoadedWith(AdLoader loader) {
        if (adWorker != null) {
            // Appends the winner's source type, node label, weight, load info and position id to
            // the worker log; this runs on AdThreadExecutor from onChainSucceeded.
            adWorker.appendLog(CipherUtil.decrypt("") + loader.getSource().getSourceType());
            adWorker.appendLog(CipherUtil.decrypt("") + nodeLabel);
            adWorker.appendLog(CipherUtil.decrypt("") + loader.getWeightL());
            adWorker.appendLog(CipherUtil.decrypt("") + adWorker.getLoadInfo());
            adWorker.appendLog(CipherUtil.decrypt("") + loader.getPositionId());
        }
        Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), logExtra);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    // 超时后先尝试缓存，再尝试其他节点中迟到的加载器
    private void tryLoadCached() {
        // Set first so that any loader result arriving from now on takes the late path in
        // handleLoadResult.
        timedOut = true;
        succeeded = false;
        // A cached loader for this key at index 0 is the first fallback, and using it counts as a
        // node success.
        AdLoader loader = getCachedLoader(cacheKey, 0);
        if (loader != null) {
            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + loader.getPositionId(), logExtra);
            setSucceedLoader(loader);
            succeeded = true;
            onChainSucceeded(loader);
            Logger.debug(logTag, logPrefix + CipherUtil.decrypt(""));
            dispatchResult();
        } else {
            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), logExtra);
            // Only the last node scans late results, walking every node from the group's first;
            // the first node whose lateLoaders yields a pick wins and the scan stops.
            if (nextNode == null) {
                AdChainNode head = getGroup().getFirstNode();
                while (head != null) {
                    if (head.lateLoaders.size() > 0) {
                        loader = pickLoader(head.lateLoaders);
                        if (loader != null) {
                            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + loader.getPositionId(), logExtra);
                            setSucceedLoader(loader);
                            succeeded = true;
                            lateLoaders.clear();
                            onChainSucceeded(loader);
                            break;
                        }
                    }
                    head = head.getNext();
                }
                Logger.debug(logTag, logPrefix + CipherUtil.decrypt(""));
                dispatchResult();
            }
            // Without a fallback the node is abandoned: a middle node starts the next one, and the
            // last node reports chain failure.
            if (!succeeded) {
                completeChain();
            }
        }
    }

    private void scheduleTryLoad() {
        // Fires once after timeoutMillis unless a result that settles the node, or release,
        // removes it first.
        mainHandler.postDelayed(() -> tryLoadCached(), timeoutMillis);
    }

    private void updateSelection() {
        AdLoader loader;
        // Walks only the prefix of loaders that already have a result; best becomes the first
        // succeeded one in that prefix, or the last one if none succeeded. Example: A failed, B
        // succeeded, C failed, D pending gives A, then B, and B is kept at C because it succeeded;
        // the walk stops at D.
        for (loader = firstLoader; loader != null && loader.mHasLoadResult; loader = loader.getNextLoader()) {
            if (selection.best != null) {
                if (!selection.best.loadSucceed) {
                    selection.best = loader;
                }
            } else {
                selection.best = loader;
            }
        }
        // The candidate is the next loader to consider: a parked pendingLoader first, then the
        // loader after best, then the next node's first loader; if none exists the previous
        // candidate stays.
        if (selection.best != null) {
            if (pendingLoader != null) {
                selection.candidate = pendingLoader;
            } else {
                loader = selection.best.getNextLoader();
                if (loader != null) {
                    selection.candidate = loader;
                } else if (nextNode != null && nextNode.firstLoader != null) {
                    selection.candidate = nextNode.firstLoader;
                }
            }
        }
    }

    @Override
    public AdLoader getShowingLoader() {
        // Returns this node's winner, otherwise asks the following nodes in order, so a winner
        // from a later node can be shown.
        AdLoader loader = getSucceedLoaderInChain();
        if (loader != null) {
            return loader;
        }
        if (nextNode != null) {
            return nextNode.getShowingLoader();
        }
        return null;
    }

    @Override
    public void startLoading() {
        // Cleared first so late results from an earlier run cannot be picked by tryLoadCached.
        lateLoaders.clear();
        // A released node is passed straight through completeChain, which starts the next node or
        // reports failure.
        if (isReleased()) {
            completeChain();
            return;
        }
        // All loaders start together rather than one after another, and the group is marked
        // loading for this node on each start.
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + loader.getIndex()
                    + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("")
                    + loader.getSource().getSourceType() + CipherUtil.decrypt(""), logExtra);
            loader.load();
            getGroup().markLoading(nodeIndex);
            if (loader.getNextLoader() == null) {
                bestEcpm = loader.getEcpm();
            }
        }
        scheduleTryLoad();
        selection.candidate = firstLoader;
    }

    @Override
    public void completeChain() {
        // Observers learn of the failure with the last loader's eCPM, and only when startLoading
        // actually started loaders.
        if (hasObservers() && bestEcpm >= 0.0) {
            AdEvent event = new AdEvent(AdEvent.TYPE_FAILED);
            event.ecpm = bestEcpm;
            observers.notifyObservers(event);
        }
        if (nextNode != null) {
            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), logExtra);
            nextNode.startLoading();
        } else {
            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), logExtra);
            onChainFailed();
            // Marks the chain as settled so later late results notify the worker.
            ready = true;
        }
    }

    @Override
    public void onLoaderFailed(AdLoader loader) {
        Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + loader.getIndex()
                + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt(""), logExtra);
        // Both loader callbacks run handleLoadResult before dispatchResult, so state is updated
        // before the group or observers hear of it.
        handleLoadResult(loader);
        dispatchResult();
    }

    @Override
    public void onLoaderLoaded(AdLoader loader) {
        Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + loader.getIndex()
                + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("")
                + loader.getEcpm(), logExtra);
        handleLoadResult(loader);
        dispatchResult();
    }

    @Override
    public void dispatchResult() {
        // With observers, every result only triggers a change event. Otherwise the last node
        // reports to the group when all loaders have answered, or when some answered without a
        // success. After the timeout, any node reports if something in the chain can be shown, and
        // the last node reports regardless. In the remaining case a node reports once any loader
        // has answered.
        if (hasObservers()) {
            AdEvent event = new AdEvent(AdEvent.TYPE_CHANGED);
            observers.notifyObservers(event);
        } else if (isAllLoaded()) {
            if (nextNode == null) {
                getGroup().onNodeResult(nodeIndex);
            }
        } else if (isAnyLoaded() && !succeeded) {
            if (nextNode == null) {
                getGroup().onNodeResult(nodeIndex);
            }
            return;
        } else {
            if (timedOut) {
                if (getShowingLoader() != null) {
                    getGroup().onNodeResult(nodeIndex);
                    return;
                } else if (nextNode == null) {
                    getGroup().onNodeResult(nodeIndex);
                    return;
                }
            }
            if (isAnyLoaded()) {
                getGroup().onNodeResult(nodeIndex);
            }
        }
    }

    public void addObserver(final StratifyAdGroup group) {
        // The notifier is created on first registration; Observable ignores an observer that is
        // already registered.
        if (observers == null) {
            observers = new ChangeNotifier();
        }
        observers.addObserver(group);
    }

    public void handleLoadResult(AdLoader loader) {
        boolean select;
        if (isReleased()) {
            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), logExtra);
            return;
        }
        // The selection record is refreshed on every result, successful or not, before the outcome
        // is handled.
        updateSelection();
        if (loader.loadSucceed) {
            recordSucceed(loader);
            // After the timeout a success no longer competes for the node; it becomes a late
            // loader.
            if (timedOut) {
                handleLateLoad(loader);
                return;
            }
            select = canSelect(loader);
            // The first selectable success wins: the timeout is cancelled and the node commits. A
            // success arriving after ready, or one canSelect rejects, is only recorded and cached.
            if (!ready && select) {
                mainHandler.removeCallbacksAndMessages(null);
                succeeded = true;
                recordLoader(loader);
                cacheLoader(cacheKey, loader);
                setSucceedLoader(loader);
                Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + loader.getIndex()
                        + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + loader.getPositionId(), logExtra);
                pendingLoader = loader;
                onChainSucceeded(loader);
                ready = true;
            } else {
                // Keeps the parked loader with the smaller weight, and the earlier one on a tie.
                // Example: parked weight 3, new weight 1 replaces it; new weight 5 does not.
                if (pendingLoader == null || pendingLoader.getWeightL() > loader.getWeightL()) {
                    pendingLoader = loader;
                }
                Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + loader.getIndex()
                        + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + loader.getPositionId(), logExtra);
                recordLoader(loader);
                cacheLoader(cacheKey, loader);
            }
        } else {
            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + loader.getIndex()
                    + CipherUtil.decrypt("") + loader.getPositionId() + CipherUtil.decrypt("") + loader.getPositionId(), logExtra);
            // Failures after the timeout are ignored and skip checkCompletion.
            if (timedOut) {
                Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), logExtra);
                return;
            } else if (pendingLoader != null && !ready && canSelect(pendingLoader)) {
                mainHandler.removeCallbacksAndMessages(null);
                succeeded = true;
                Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + pendingLoader.getIndex()
                        + CipherUtil.decrypt("") + pendingLoader.getPositionId() + CipherUtil.decrypt("") + pendingLoader.getPositionId(), logExtra);
                setSucceedLoader(pendingLoader);
                onChainSucceeded(pendingLoader);
                ready = true;
                return;
            } else if (isAllLoaded() && pendingLoader == null) {
                mainHandler.removeCallbacksAndMessages(null);
                succeeded = false;
                setFinished(true);
                if (!timedOut) {
                    Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), logExtra);
                    completeChain();
                }
            }
            checkCompletion();
        }
    }

    public LoaderSelection getSelection() {
        return findSelection();
    }

    public AdLoader getSucceedLoaderInChain() {
        // Reports a winner only after the node is marked succeeded. With loaders present it
        // returns firstLoader.getSucceedLoader(); otherwise it looks one up with
        // findSucceedLoader(false), stores it and returns the result of a repeated call.
        if (succeeded) {
            AdLoader succeedLoader;
            if (firstLoader != null) {
                return firstLoader.getSucceedLoader();
            }
            succeedLoader = findSucceedLoader(false);
            if (succeedLoader != null) {
                Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt("") + succeedLoader.getPositionId(), logExtra);
                succeeded = true;
                setSucceedLoader(succeedLoader);
                return getSucceedLoaderInChain();
            }
        }
        return null;
    }

    public boolean hasObservers() {
        // True only with at least one registered observer; this is the switch between event
        // publishing and direct listener calls.
        return observers != null && observers.countObservers() > 0;
    }

    @Override
    public void release() {
        // Cancels the pending timeout so tryLoadCached cannot run on a released node.
        mainHandler.removeCallbacksAndMessages(null);
        super.release();
    }

    public void onChainFailed() {
        // With observers, an event carrying no chain is sent and the method returns without
        // touching the listener or worker.
        if (hasObservers()) {
            AdEvent event = new AdEvent(AdEvent.TYPE_SUCCEED);
            observers.notifyObservers(event);
            return;
        }
        // applyLoader(null), or a winner found anywhere down the chain, can still turn the failure
        // into a load; that case is flagged in fallbackLoaded.
        if (applyLoader(null)) {
            succeeded = true;
        }
        if (getShowingLoader() != null) {
            fallbackLoaded = true;
            succeeded = true;
            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), logExtra);
            // Listener callbacks are handed to AdThreadExecutor instead of being called on the
            // current thread.
            AdThreadExecutor.execute(() -> dispatchAdLoaded());
        } else {
            Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), logExtra);
            AdThreadExecutor.execute(() -> dispatchAdFailed());
        }
        // The worker is told the load finished for this cache key on both outcomes.
        if (adWorker != null) {
            adWorker.onLoadFinished(cacheKey);
        }
    }

    public void onChainSucceeded(AdLoader loader) {
        if (hasObservers()) {
            // Observers receive the chain itself, so they can read its winner, and the direct path
            // is skipped.
            AdEvent event = new AdEvent(AdEvent.TYPE_SUCCEED);
            event.chain = this;
            observers.notifyObservers(event);
            return;
        }
        // The applied loader is looked up again through getShowingLoader rather than taken from
        // the argument; the argument only feeds the log lines.
        applyLoader(getShowingLoader());
        Logger.infoAndSave(logTag, logPrefix + CipherUtil.decrypt(""), logExtra);
        AdThreadExecutor.execute(() -> dispatchAdLoadedWith(loader));
        if (adWorker != null) {
            adWorker.onLoadFinished(cacheKey);
        }
    }

    public static final class LoaderSelection {
        /**
         * Mutable record kept by updateSelection: best is the settled loader of the answered
         * prefix, and candidate is the one to look at next.
         */
        public AdLoader best;
        public AdLoader candidate;
    }

    public static final class AdEvent {
        /**
         * The three type strings end in different digits, so they never compare equal.
         */
        public static final String TYPE_SUCCEED = CipherUtil.decrypt("") + 0;
        public static final String TYPE_FAILED = CipherUtil.decrypt("") + 1;
        public static final String TYPE_CHANGED = CipherUtil.decrypt("") + 2;
        public AdLoadChain chain;
        public double ecpm;
        public final String type;

        public AdEvent(String type) {
            this.type = type;
        }
    }

    // 每次通知前自动标记为已改变
    public static final class ChangeNotifier extends Observable {
        @Override
        public void notifyObservers(Object o) {
            // Observable drops notifyObservers calls unless the changed flag is set and clears it
            // after notifying, so the flag is set again on every call.
            setChanged();
            super.notifyObservers(o);
        }
    }
}
