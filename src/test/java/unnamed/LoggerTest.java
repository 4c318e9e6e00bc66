/*
 * Checks that Logger, once enabled, writes a message to the Android log only for a tag in an
 * enabled category, and drops both an unknown tag and a null tag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    @Test
    public void logsOnlyTagsOfAnEnabledCategory() {
        Logger.setEnabled(true);
        // ShadowLog keeps entries across calls, so it is cleared first and the size check counts
        // only the writes made here.
        ShadowLog.clear();
        Logger.i("xmscenesdk_AD_LOAD", "loaded");
        Logger.info("other", "dropped");
        Logger.info(null, "dropped");
        assertEquals(1, ShadowLog.getLogs().size());
        assertEquals("loaded", ShadowLog.getLogs().get(0).msg);
    }
}
