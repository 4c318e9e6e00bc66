/*
 * Stores a package name, a creation time and the ad bean JSON, plus an age check for dropping
 * stale entries.
 */
package unnamed;

/** An app that a download ad's click is waiting to see installed. */
public class InstallEntry {
    /** How long an install is waited for. */
    private static final long TRACK_MILLIS = 24 * 60 * 60 * 1000L;
    private String packageName;
    private long createTime;
    private String adBeanJson;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setAdBeanJson(String adBeanJson) {
        this.adBeanJson = adBeanJson;
    }

    public String getAdBeanJson() {
        return adBeanJson;
    }

    /**
     * True once more than 24 hours have passed since createTime. An entry whose createTime was
     * never set (0) is discarded at once.
     */
    public boolean shouldDiscard() {
        return System.currentTimeMillis() - createTime > TRACK_MILLIS;
    }
}
