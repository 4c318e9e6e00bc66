/*
 * A mutable holder of everything one chain node needs, filled through setters before the node is
 * built and read back through getters; nothing is validated. Three derived getters name the node:
 * getChainName joins the worker's position id and the priority, getLabel is the priority alone,
 * and getChainId is the session id.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener2;

/** What a node of the loading chain is built from. */
public class AdChainConfig {
    private AdWorker adWorker;
    /**
     * Defaults to 0 until it is set, and getChainName and getLabel then show 0.
     */
    private int priority;
    private String sessionId;
    private IAdListener2 listener;
    private Context context;
    private AdWorkerParams adWorkerParams;
    private String stgId;
    private int adPositionType;
    private String sceneId;

    public void setAdWorker(AdWorker adWorker) { this.adWorker = adWorker; }
    public void setPriority(int priority) { this.priority = priority; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public void setListener(IAdListener2 listener) { this.listener = listener; }
    public void setContext(Context context) { this.context = context; }
    public void setAdWorkerParams(AdWorkerParams adWorkerParams) { this.adWorkerParams = adWorkerParams; }
    public void setStgId(String stgId) { this.stgId = stgId; }
    public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
    public void setSceneId(String sceneId) { this.sceneId = sceneId; }
    public AdWorker getAdWorker() { return adWorker; }
    public int getPriority() { return priority; }
    public String getSessionId() { return sessionId; }
    public IAdListener2 getListener() { return listener; }
    public Context getContext() { return context; }
    public AdWorkerParams getAdWorkerParams() { return adWorkerParams; }
    public String getStgId() { return stgId; }
    public int getAdPositionType() { return adPositionType; }
    public String getSceneId() { return sceneId; }

    public String getChainName() {
        // A missing worker leaves the id part empty: priority 3 gives "/3", and a worker with
        // position id "p1" gives "p1/3".
        return (adWorker != null ? adWorker.getAdPositionId() : "") + "/" + priority;
    }

    /**
     * Only the priority, so two nodes for different positions with equal priority share a label.
     */
    public String getLabel() { return String.valueOf(priority); }
    /**
     * The same value as getSessionId, and null until setSessionId is called.
     */
    public String getChainId() { return sessionId; }
}
