/*
 * Bundles an application context, a JsonUtil and an InstallRecord, all set once in the
 * constructor; the first two are public final fields, while the record is read through
 * getInstallRecord.
 */
package unnamed;

import android.content.Context;

/** What a task works with: the app, the request's JSON and the install it reports. */
public class TaskContext {
    public final Context appContext;
    public final JsonUtil json;
    private final InstallRecord installRecord;

    public TaskContext(Context appContext, JsonUtil json, InstallRecord installRecord) {
        this.appContext = appContext;
        this.json = json;
        this.installRecord = installRecord;
    }

    public InstallRecord getInstallRecord() {
        return installRecord;
    }
}
