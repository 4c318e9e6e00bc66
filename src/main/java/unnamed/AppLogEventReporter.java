/*
 * Reporting contract with two calls: one taking a name, an action, text params and three further
 * values, and onEventV3 taking a name and an optional JSON object.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface AppLogEventReporter {
    void reportEvent(@NonNull String eventName, @NonNull String action,
                     String params, long result,
                     long userAction, String extra);

    void onEventV3 (@NonNull String eventName, @Nullable JSONObject ext);

}
