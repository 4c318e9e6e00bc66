/*
 * Reports named events tagged by a long tab, with or without JSON extras.
 */
package unnamed;

import org.json.JSONObject;

public interface  EventSink {
    void reportEvent(long tab, String event, JSONObject extra);

    void reportEventWithExtra(long tab, String event, JSONObject extra);

    void reportSimpleEvent(long tab, String event);
}
