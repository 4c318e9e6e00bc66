/*
 * Exercises view helpers in a Robolectric activity. The cases are the swipe listener's snap to an
 * edge, the status bar tint flags, text collection from a view tree, and indicator and page scroll
 * signals. touch builds MotionEvents with a fixed y of 50 and a down time of 0, so only the x
 * position and the event time change between steps.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
    /**
     * A real activity supplies the context and window that the views and StatusBarUtils need.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void touch(View view, int action, float x, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 50, 0));
    }

    @Test
    public void swipedViewSnapsToTheNearerEdge() {
        FrameLayout parent = new FrameLayout(activity);
        View child = new View(activity);
        parent.addView(child, new FrameLayout.LayoutParams(100, 100));
        // Measuring and laying out the 1000 px parent gives the listener the widths it needs to
        // find the nearer edge.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 1000);
        // The constructor attaches the listener to the child; no reference to it is kept.
        new SwipeTouchListener(child);

        long t = SystemClock.uptimeMillis();
        touch(child, MotionEvent.ACTION_DOWN, 50, t);
        // The move drags the child 250 px right, which keeps it nearer the left edge of the 1000
        // px parent.
        touch(child, MotionEvent.ACTION_MOVE, 300, t + 500);
        touch(child, MotionEvent.ACTION_UP, 300, t + 1000);
        // The snap animates, and one second of idling lets it finish, leaving translationX at 10
        // within 0.5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(10f, child.getTranslationX(), 0.5f);
    }

    @Test
    public void darkContentTintTurnsOnLightStatusBar() {
        // Passing false asks for dark status bar content, which must set
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and make the bar transparent.
        StatusBarUtils.setStatusBarTint(activity, false);
        assertNotEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void clickTextsSkipHiddenChildrenAndAreCut() {
        LinearLayout group = new LinearLayout(activity);
        for (String text : new String[]{"hello", "hidden", "world"}) {
            TextView view = new TextView(activity);
            view.setText(text);
            group.addView(view);
        }
        ImageView image = new ImageView(activity);
        image.setContentDescription("a picture described at length");
        group.addView(image);
        group.getChildAt(1).setVisibility(View.GONE);
        // The GONE child is skipped, and the ImageView contributes its content description. Texts
        // are cut to 20 characters, so the description becomes "a picture described " with its
        // trailing space.
        assertEquals(Arrays.asList("hello", "world", "a picture described "), ViewTextExtractor.collectTexts(group, null));
    }

    @Test
    public void indicatorsAndPagesGetTheirSignals() {
        RectPair tab = new RectPair();
        tab.right = 100;
        // A position outside the list is extrapolated by whole tab widths. The 100 px tab gives
        // left 200 for position 2 and left -100 for position -1.
        assertEquals(200, IndicatorScrollHelper.makeInterpolatedPosition(Collections.singletonList(tab), 2).left);
        assertEquals(-100, IndicatorScrollHelper.makeInterpolatedPosition(Collections.singletonList(tab), -1).left);

        List<String> calls = new ArrayList<>();
        new IndicatorScrollHelper(new MagicIndicator(activity) {
            @Override
            public void onPageSelected(int position) {
                calls.add("selected " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                calls.add("state " + state);
            }
        }).setCurrentItem(3, false);
        // Without smooth scrolling, the helper reports the selection and then state 0 at once.
        assertEquals(Arrays.asList("selected 3", "state 0"), calls);

        calls.clear();
        PageScrollHelper pages = new PageScrollHelper();
        pages.setPageCount(3);
        pages.setListener(new PageScrollHelper.PageChangeListener() {
            public void onPageSelected(int page, int count) {
                calls.add("selected " + page);
            }

            public void onPageUnselected(int page, int count) {
                calls.add("unselected " + page);
            }

            public void onPageIncoming(int page, int count, float offset, boolean toRight) {
                calls.add("in " + page + " " + offset);
            }

            public void onPageOutgoing(int page, int count, float offset, boolean toRight) {
                calls.add("out " + page + " " + offset);
            }
        });
        pages.setCurrentPage(1);
        pages.onPageScrolled(1, 0, 0);
        // Selecting page 1 of 3 reports it and then unselects the other two. A scroll settled on
        // page 1 with offset 0 reports pages 0 and 2 fully outgoing and page 1 fully incoming,
        // then selects page 1 again.
        assertEquals(Arrays.asList("selected 1", "unselected 0", "unselected 2", "out 0 1.0", "out 2 1.0", "in 1 1.0", "selected 1"), calls);
    }
}
