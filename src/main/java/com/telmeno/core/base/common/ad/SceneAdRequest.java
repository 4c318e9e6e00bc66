package com.telmeno.core.base.common.ad;

/** A host's request for one placement, by its position id. */
public class SceneAdRequest {
    private final String adPositionId;

    public SceneAdRequest(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public SceneAdRequest(SceneAdRequest other) {
        this(other.adPositionId);
    }

    public String getAdPositionId() {
        return adPositionId;
    }
}
