/*
 * Checks three small helpers: posting and cancelling on the default EventBus, a string lookup that
 * is handed an extra object, and AppLog forwarding to whatever sink is installed. JUnit creates a
 * new instance for each test, so received starts empty every time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.apache.commons.text.lookup.BiStringLookup;
import org.apache.commons.text.lookup.StringLookupFactory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HelpersTest {
    private final List<Object> received = new ArrayList<>();

    @Subscribe
    public void onEvent(ErrorEvent event) {
        received.add(event);
    }

    @Test
    public void postEventDeliversToSubscribers() {
        EventBus.getDefault().register(this);
        ErrorEvent event = new ErrorEvent(1, "x");
        EventBusHelper.postEvent(event);
        // After this object is cancelled, the second post must not reach it. So received holds
        // only the first, identical event.
        EventBusHelper.cancelEvent(this);
        EventBusHelper.postEvent(event);
        assertEquals(1, received.size());
        assertSame(event, received.get(0));
    }

    @Test
    public void biLookupGetsTheExtraObject() {
        BiStringLookup<Map<String, String>> lookup = StringLookupFactory.INSTANCE.biFunctionStringLookup(
                (String key, Map<String, String> map) -> map == null ? null : map.get(key));
        assertEquals("tea", BiStringLookups.lookupString(lookup, "drink", Map.of("drink", "tea")));
    }

    @Test
    public void appLogWritesToAnySink() {
        // Replacing the static logger sends both levels into received. verbose is called without a
        // throwable but still arrives as "v".
        AppLog.logger = new LogSink() {
            public void debug(String tag, String msg, Throwable t) { received.add(msg); }
            public void verbose(String tag, String msg, Throwable t) { received.add(msg); }
        };
        AppLog.debug("t", "d", null);
        AppLog.verbose("t", "v");
        assertEquals(List.of("d", "v"), received);
    }
}
