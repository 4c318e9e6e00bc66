/*
 * A process-wide uploader: add appends a timestamped record under the object's lock, flush swaps
 * the pending array for a fresh one and sends the old one, and a failed send puts its records back
 * for the next flush.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Queues SDK and ad statistics events and uploads them in batches to the statistics service; a failed batch waits for the next flush. */
public class EventUploader extends BaseApiClient {
    private static EventUploader instance;
    private JSONArray pending = new JSONArray();

    private EventUploader(Context context) {
        super(context);
    }

    /**
     * The context passed on the first call is the one kept for every later call.
     */
    public static synchronized EventUploader getInstance(Context context) {
        if (instance == null) {
            instance = new EventUploader(context);
        }
        return instance;
    }

    @Override
    public String getServiceName() {
        return "statistics";
    }

    public void upload(String event, JSONObject data) {
        add(event, data);
        flush();
    }

    public void add(String event, JSONObject data) {
        try {
            // The record is built outside the lock; a JSONException here drops the event silently.
            JSONObject record = new JSONObject().put("event", event).put("data", data).put("time", System.currentTimeMillis());
            synchronized (this) {
                pending.put(record);
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * The config is ignored; this is a plain flush.
     */
    public void submit(ConfigBuilder config) {
        flush();
    }

    public void flush() {
        JSONArray batch;
        synchronized (this) {
            if (pending.length() == 0) {
                return;
            }
            // Swapping under the lock lets new events collect in the fresh array while the batch
            // is sent.
            batch = pending;
            pending = new JSONArray();
        }
        try {
            requestBuilder().url(buildUrl("events")).body(new JSONObject().put("events", batch))
                    .fail(error -> requeue(batch)).build().send();
        } catch (JSONException e) {
            requeue(batch);
        }
    }

    private synchronized void requeue(JSONArray batch) {
        for (int i = 0; i < batch.length(); i++) {
            // Failed records go after any added since, so time order in pending is not kept; the
            // time field still holds each event's original moment.
            pending.put(batch.opt(i));
        }
    }
}
