/*
 * Declares callbacks for reporting events, errors, JSON responses, login attempts and results. No
 * behaviour lives here; each implementation decides where reports go.
 */
package unnamed;

import org.json.JSONObject;

public interface StatsReporter {
    void reportEvent(String eventCategory, String eventName, String eventValue);

    void reportError(String error, String message);

    void reportResponse(boolean success, JSONObject response);

    void reportLogin(boolean isEmulator, String method, String status, String user, String email, String country, String error);

    void reportResult(boolean success, JSONObject response);

}
