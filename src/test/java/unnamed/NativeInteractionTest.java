package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

/** A loaded native ad shown by the loader base as an interaction style: it counts down and closes. */
@RunWith(RobolectricTestRunner.class)
public class NativeInteractionTest {
    private ExampleActivity activity;
    private ViewGroup content;
    private final List<String> events = new ArrayList<>();
    private BaiduFeedAd loader;

    @Before
    public void setUp() throws Exception {
        TestSdk.init();
        activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        loader = new BaiduFeedAd(activity, null, new PositionConfigBean.PositionConfigItem(), new SimpleAdListener() {
            @Override public void onAdClosed() { events.add("closed"); }
        }, new AdWorkerParams(), "test");
        loader.nativeAdData = new BaiduNativeAd(activity, new XAdNativeResponse("feed-1", new JSONObject()), null);
        loader.adStyle = 9;
        loader.renderNativeInteraction(activity);
    }

    @Test
    public void countsDownThenCloses() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(2, content.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, content.getChildCount());
        assertEquals("[closed]", events.toString());
    }

    @Test
    public void closeButtonClosesBeforeTheEnd() {
        activity.findViewById(R.id.close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, content.getChildCount());
        assertEquals("[closed]", events.toString());
    }
}
