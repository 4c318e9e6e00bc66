/*
 * An immutable pair of scene code and ad code, both fixed at construction and possibly null.
 */
package com.telmeno.core.base.common.ad;

/** Where an ad request comes from: the scene's code and the ad's code. */
public class SceneAdPath {
    private final String sceneCode;
    private final String adCode;

    public SceneAdPath(String sceneCode, String adCode) {
        this.sceneCode = sceneCode;
        this.adCode = adCode;
    }

    public String getSceneCode() { return sceneCode; }
    public String getAdCode() { return adCode; }
}
