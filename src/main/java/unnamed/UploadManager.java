/*
 * Ignores the event name and data it is given and only flushes the shared EventUploader for the
 * context.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Sends an event now: it is already queued by its record or store, so the queue is flushed. */
public class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String event, JSONObject data) {
        EventUploader.getInstance(context).flush();
    }
}
