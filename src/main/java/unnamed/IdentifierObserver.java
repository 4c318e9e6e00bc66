/*
 * Re-sends a fixed id to its client whenever the observed content changes. Each onChange passes
 * the idType and idValue captured at construction to updateId, ignores selfChange, and only logs
 * an error when the client is null.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    private static final String TAG = "VMS_IDLG_SDK_Observer";
    private IdentifierClient identifierClient;
    private int idType;
    private String idValue;

    public IdentifierObserver(IdentifierClient identifierIdClient, int idType, String idValue) {
        super(null);
        this.identifierClient = identifierIdClient;
        this.idType = idType;
        this.idValue = idValue;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (null != identifierClient) {
            identifierClient.updateId(idType, idValue);
        } else {
            Log.e(TAG, "mIdentifierIdClient is null");
        }
    }
}
