/*
 * Declares a contract for reporting tracked events, error logs and status logs, with a shared TAG
 * constant.
 */
package unnamed;

public interface EventReporter {
    String TAG = CipherUtil.decrypt("");

    int reportEvent(String eventId, String position, String id, boolean isReport, boolean isMustReport);

    void logError(String key, String eventName, String errorMessage);

    void logStatus(String cooler, String position, String positionData, int status, String message);
}
