/*
 * A holder for the cached ad's position id, source type, ecpm, priority and cache time. Values go
 * in through setters, and this class declares no getters.
 */
package unnamed;

/** What a worker knows of the cached ad it may bid against. */
public class CachedAdInfo {
    private String positionId;
    private String sourceType;
    private double ecpm;
    private int priority;
    private long cacheTime;

    public void setPositionId(String positionId) { this.positionId = positionId; }
    public void setSourceType(String sourceType) { this.sourceType = sourceType; }
    public void setEcpm(double ecpm) { this.ecpm = ecpm; }
    public void setPriority(int priority) { this.priority = priority; }
    public void setCacheTime(long cacheTime) { this.cacheTime = cacheTime; }
}
