package unnamed;

public class EventBusHelper {
    public static void postEvent(Object event){
        EventBus.getDefault().register(event);
    }

    public static void postIntEvent(int eventCode){
        EventBus.getDefault().post(new StringKeyedItem(eventCode));
    }

    public static void cancelEvent(Object event) {
        EventBus.getDefault().unregister(event);
    }
}
