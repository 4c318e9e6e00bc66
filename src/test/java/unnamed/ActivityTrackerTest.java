/*
 * Checks that TestSdk.init leaves ActivityTracker following the live activity. Once an activity is
 * built and set up, it is the current activity. Once that activity is paused, stopped and
 * destroyed, the tracker reports none.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    @Test
    public void initRegistersTheTrackerThatFollowsTheCurrentActivity() throws Exception {
        TestSdk.init();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), ActivityTracker.getCurrentActivity());
        controller.pause().stop().destroy();
        assertNull(ActivityTracker.getCurrentActivity());
    }
}
