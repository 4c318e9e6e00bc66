/*
 * Returns a new recorder on every getInstance call, and each recorder passes events straight to
 * EventUploader's add for the context it holds.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Records an ad statistics event: the uploader's queue, sent at its next flush. */
public class StatisticsRecorder {
    private final Context context;

    private StatisticsRecorder(Context context) {
        this.context = context;
    }

    public static StatisticsRecorder getInstance(Context context) {
        return new StatisticsRecorder(context);
    }

    public void record(String event, JSONObject data) {
        EventUploader.getInstance(context).add(event, data);
    }
}
