/*
 * Immutable value of a placement type, its eCPM and its remaining validity in milliseconds, passed
 * on as a ResultInfo.
 */
package unnamed;

/** The best cached ad of a placement type: its eCPM and how long it stays valid. */
public class PositionResult implements ResultInfo {
    public final int positionType;
    public final double ecpm;
    public final long remainingMillis;

    public PositionResult(int positionType, double ecpm, long remainingMillis) {
        this.positionType = positionType;
        this.ecpm = ecpm;
        this.remainingMillis = remainingMillis;
    }
}
