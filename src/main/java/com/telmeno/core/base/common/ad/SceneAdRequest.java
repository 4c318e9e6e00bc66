/*
 * Holds a placement's position id, which is fixed at construction. It also has an entrance and an
 * activity id with no setter here.
 */
package com.telmeno.core.base.common.ad;

/** A host's request for one placement, by its position id. */
public class SceneAdRequest {
    private final String adPositionId;
    private String activityEntrance;
    private String activityId;

    public SceneAdRequest(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public SceneAdRequest(SceneAdRequest other) {
        // Copies only the position id, so the entrance and activity id of the copy start null.
        // AdWorker.copyOf relies on this constructor.
        this(other.adPositionId);
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivityId() {
        return activityId;
    }
}
