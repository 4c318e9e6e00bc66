/*
 * Renders a native ad through the feed loader's style views and checks the result by view id in a
 * live Robolectric activity. setUp initialises the SDK, builds the activity, and creates a loader
 * whose banner container is the activity's container. It then gives the loader ready-made
 * nativeAdData, so no network load runs. Each test picks an adStyle and calls renderNativeView or
 * renderNativeInteraction. The interaction tests advance the paused main looper's virtual clock to
 * drive the countdown, and every close is recorded through the shared listener into events.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdWorkerParams;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import example.ExampleActivity;

/** A loaded Baidu native ad (the stand-in's data) shown by the loader base in the style view of its style. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdStyleTest {
    private ExampleActivity activity;
    private ViewGroup content;
    /**
     * Events are recorded in order, and the tests compare toString, so "[closed]" means exactly
     * one close was reported.
     */
    private final List<String> events = new ArrayList<>();
    private BaiduFeedAd loader;

    @Before
    public void setUp() throws Exception {
        TestSdk.init();
        activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        AdWorkerParams params = new AdWorkerParams();
        // renderNativeView places the style view in this container, and the close test checks that
        // the container ends up empty.
        params.setBannerContainer(activity.container);
        SimpleAdListener listener = new SimpleAdListener() {
            @Override public void onAdClosed() { events.add("closed"); }
        };
        loader = new BaiduFeedAd(activity, null, new PositionConfigBean.PositionConfigItem(), listener, params, "test");
        JSONObject slot = new JSONObject().put("title", "Tea sale").put("desc", "Half price today");
        // The title and desc put into this response are the texts the assertions read back from
        // the rendered views.
        loader.nativeAdData = new BaiduNativeAd(activity, new XAdNativeResponse("feed-1", slot), listener);
    }

    /**
     * This finds the view anywhere in the activity. A missing id fails with a
     * NullPointerException, and a view that is not a TextView fails with a ClassCastException.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void styleViewRendersTheAdAndClosesOnItsCloseButton() {
        // With adStyle 10, the rendered view must carry the title, the button text, a tag image
        // and an image frame.
        loader.adStyle = 10;
        loader.renderNativeView();
        assertEquals("Tea sale", text(R.id.tv_ad_title));
        assertEquals(loader.nativeAdData.getButtonText(), text(R.id.tv_ad_btn));
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_tag)).getDrawable());
        // The image frame's first child must be an XNativeView, which shows that the ad's media
        // view is attached there.
        assertTrue(((ViewGroup) activity.findViewById(R.id.fl_ad_img)).getChildAt(0) instanceof XNativeView);

        // Clicking close must remove the style view from the banner container and report
        // onAdClosed once.
        activity.findViewById(R.id.close_btn).performClick();
        assertEquals(0, activity.container.getChildCount());
        assertEquals("[closed]", events.toString());
    }

    @Test
    public void marqueeStyleHidesItsMarqueeWhenAsked() {
        // The factory builds the view straight from a StatusInfo, with no loader involved. The
        // result is cast to BannerStyleRender, so style 10 must keep yielding that type.
        IAdView view = new NativeAdViewFactory().create(activity, new StatusInfo(10, activity.container, false));
        View marquee = activity.findViewById(R.id.adMarqueeView);
        ((BannerStyleRender) view).setMarqueeVisible(true);
        assertEquals(View.VISIBLE, marquee.getVisibility());
        ((BannerStyleRender) view).setMarqueeVisible(false);
        assertEquals(View.GONE, marquee.getVisibility());
    }

    @Test
    public void aStyleWithNoViewGetsTheViewWithoutBanner() {
        // Style 2 falls back to the view without a banner, which shows the desc in sub_title.
        loader.adStyle = 2;
        loader.renderNativeView();
        assertEquals("Half price today", text(R.id.sub_title));
    }

    @Test
    public void interactionCountsDownThenCloses() {
        loader.adStyle = 6;
        // The interaction view goes over the activity's content rather than into the banner
        // container.
        loader.renderNativeInteraction(activity);
        assertEquals("Tea sale", text(R.id.title_2));
        // Four virtual seconds reveal the countdown's close button. Two more seconds end the
        // countdown, and the ad closes by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sceneAdSdk_count_down_close).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only the activity's own layout is left in the content, so the interaction view has been
        // removed.
        assertEquals(1, content.getChildCount());
        assertEquals("[closed]", events.toString());
    }

    @Test
    public void interactionClosesOnItsCloseButtonBeforeTheEnd() {
        // adStyle keeps the value the loader starts with.
        loader.renderNativeInteraction(activity);
        activity.findViewById(R.id.naive_interction_ad_close_btn).performClick();
        // Idling well past the countdown after a manual close shows that no second close is
        // reported, because events still holds exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, content.getChildCount());
        assertEquals("[closed]", events.toString());
    }

    @Test
    public void countdownTextHidesWhenTheCountIsOver() {
        IAdView view = new NativeAdViewFactory().create(activity, new StatusInfo(4, activity.container, true));
        View countdown = activity.findViewById(R.id.native_interction_countdown_text);
        // A view state of -1 must hide the countdown text, as happens once the count has run out.
        view.setViewState(-1);
        assertEquals(View.GONE, countdown.getVisibility());
    }
}
