/*
 * BaseEvent subtype with a fixed EVENT_CODE constant; its constructors pass an optional code and
 * payload to BaseEvent.
 */
package unnamed;

import com.starbaba.base.base.BaseEvent;

public class RequestEvent extends BaseEvent {
    public final static int EVENT_CODE = 100088;

    public RequestEvent() {

    }

    public RequestEvent(int code) {
        super(code);
    }

    public RequestEvent(int code, Object obj) {
        super(code, obj);
    }
}
