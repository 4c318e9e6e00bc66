/*
 * Static wrappers over the default EventBus that post any event, post an int code wrapped in
 * StringKeyedItem, or unregister a subscriber.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void postEvent(Object event){
        EventBus.getDefault().post(event);
    }

    public static void postIntEvent(int eventCode){
        EventBus.getDefault().post(new StringKeyedItem(eventCode));
    }

    public static void cancelEvent(Object event) {
        EventBus.getDefault().unregister(event);
    }
}
