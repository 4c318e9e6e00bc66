/*
 * Reports one event with a timestamp and an event type to the scene ad service when run, typically
 * on another thread. Any negative timestamp makes run return without reporting.
 */
package unnamed;

import com.telmeno.core.base.services.IModuleSceneAdService;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportEventTask implements Runnable {
    private final long timestamp;
    private final int eventType;

    public ReportEventTask(long timestamp, int eventType) {
        this.timestamp = timestamp;
        this.eventType = eventType;
    }

    private void reportEvent() {
        JSONObject info = new JSONObject();
        try {
            // Keys and log text come from CipherUtil.decrypt; if put throws a JSONException, the
            // trace is printed and trackEvent is skipped.
            info.put(CipherUtil.decrypt(""), timestamp);
            info.put(CipherUtil.decrypt(""), eventType);
            Logger.info(CipherUtil.decrypt(""),
                    CipherUtil.decrypt("") + timestamp + CipherUtil.decrypt("") + eventType);
            ServiceLocator.getService(IModuleSceneAdService.class).trackEvent(CipherUtil.decrypt(""), info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        if (timestamp < 0) {
            return;
        }
        
        reportEvent();
    }
}
