package unnamed;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.telmeno.core.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import example.ExampleActivity;

/** The style views by style (NativeAdViewFactory) over a Baidu native ad of the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdStyleTest {
    private ExampleActivity activity;
    private final List<String> events = new ArrayList<>();
    private BaiduNativeAd ad;

    @Before
    public void setUp() throws Exception {
        TestSdk.init();
        activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        JSONObject slot = new JSONObject().put("title", "Tea sale").put("desc", "Half price today");
        ad = new BaiduNativeAd(activity, new XAdNativeResponse("feed-1", slot), new SimpleAdListener() {
            @Override public void onAdClosed() { events.add("closed"); }
        });
    }

    private IAdView create(int style, boolean interaction) {
        return new NativeAdViewFactory().create(activity, new StatusInfo(style, activity.container, interaction));
    }

    @Test
    public void styleViewRendersTheAdAndClosesOnItsCloseButton() {
        IAdView view = create(10, false);
        assertTrue(view instanceof BannerStyleRender);
        view.bindAd(ad);
        assertEquals("Tea sale", ((TextView) activity.findViewById(R.id.tv_ad_title)).getText().toString());
        assertEquals(ad.getButtonText(), ((TextView) activity.findViewById(R.id.tv_ad_btn)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_tag)).getDrawable());
        assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.fl_ad_img)).getChildAt(0) instanceof XNativeView);

        activity.findViewById(R.id.close_btn).performClick();
        assertEquals(0, activity.container.getChildCount());
        assertEquals("[closed]", events.toString());
    }

    @Test
    public void aStyleWithNoViewGetsTheViewWithoutBanner() {
        create(2, false).bindAd(ad);
        assertEquals("Half price today", ((TextView) activity.findViewById(R.id.sub_title)).getText().toString());
    }

    @Test
    public void interactionCountdownTextHidesWhenTheCountIsOver() {
        IAdView view = create(4, true);
        view.bindAd(ad);
        View countdown = activity.findViewById(R.id.native_interction_countdown_text);
        view.setViewState(3);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        view.setViewState(-1);
        assertEquals(View.GONE, countdown.getVisibility());
    }
}
