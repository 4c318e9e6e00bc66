/*
 * Passes each stored event to the shared uploader and sends report URLs as fire-and-forget GET
 * requests.
 */
package unnamed;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/** Where StatisticsManager keeps its events: handed to the uploader, which sends them at once (a failed batch waits for the next); a report URL is fetched. */
public class EventStore {
    private final Context context;

    public EventStore(Context context) {
        this.context = context;
    }

    public void store(String type, JSONObject data) {
        // The uploader adds the event and flushes right away.
        EventUploader.getInstance(context).upload(type, data);
    }

    public void reportUrl(String url) {
        // Both the response and any error are ignored.
        RequestQueueProvider.getRequestQueue(context).add(new StringRequest(url, response -> { }, error -> { }));
    }
}
