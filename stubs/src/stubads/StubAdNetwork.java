// Stand-in for the ad networks' own ad servers and players (Baidu, GDT): a slot's fill or no fill and its price
// come from the stand-in server's ad slot table (/stub/ad/fill; a fill comes "delay" ms late), notices go to /stub/ad/notice; answers come on
// the main looper; a shown ad is a plain view.
package stubads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import unnamed.DeviceInfo;

public final class StubAdNetwork {
    public interface Answer {
        void fill(JSONObject slot);

        void noFill(int code, String message);
    }

    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void request(String network, String slotId, Answer answer) {
        new Thread(() -> {
            try {
                JSONObject reply = get("/stub/ad/fill?network=" + network + "&slot=" + URLEncoder.encode(slotId, "UTF-8"));
                if (reply.optInt("code") == 0) {
                    main.postDelayed(() -> answer.fill(reply.optJSONObject("data")), reply.optJSONObject("data").optLong("delay"));
                } else {
                    main.post(() -> answer.noFill(reply.optInt("code"), reply.optString("msg")));
                }
            } catch (Exception e) {
                main.post(() -> answer.noFill(-1, String.valueOf(e)));
            }
        }).start();
    }

    /** The same request, its answer handed to two callbacks. */
    public static void request(String network, String slotId, Consumer<JSONObject> fill, BiConsumer<Integer, String> noFill) {
        request(network, slotId, new Answer() {
            @Override
            public void fill(JSONObject slot) {
                fill.accept(slot);
            }

            @Override
            public void noFill(int code, String message) {
                noFill.accept(code, message);
            }
        });
    }

    public static void notice(String network, String slotId, String event, Object value) {
        new Thread(() -> {
            try {
                get("/stub/ad/notice?network=" + network + "&slot=" + URLEncoder.encode(slotId, "UTF-8") + "&event=" + event
                        + "&value=" + URLEncoder.encode(String.valueOf(value), "UTF-8"));
            } catch (Exception ignored) {
            }
        }).start();
    }

    private static JSONObject get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(DeviceInfo.joinUrl(DeviceInfo.getHost(), "", path)).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public static TextView adView(android.content.Context context, String network, String slotId) {
        TextView view = new TextView(context);
        view.setText(network + " ad " + slotId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    /** The activity an ad without one shows on: its own context's, else the top one. */
    public static Activity activity(android.content.Context context) {
        return context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
    }

    /**
     * Puts a plain ad view over the activity, or in the container when one is given; runs the events in order, then closes.
     * Returns the view (clicks on it are the ad's).
     */
    public static View show(Activity activity, ViewGroup container, String network, String slotId, Runnable... events) {
        ViewGroup parent = container != null ? container : (ViewGroup) activity.findViewById(android.R.id.content);
        View view = adView(parent.getContext(), network, slotId);
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Every event is posted at once, so the events and the removal all run in one pass of the
        // main looper, where a real ad spreads them over its showing and waits for the user to
        // close it.
        for (Runnable event : events) {
            main.post(event);
        }
        if (container == null) {
            main.post(() -> parent.removeView(view));
        }
        return view;
    }

    /** Runs the event once the view is on screen. */
    public static void onAttached(View view, Runnable event) {
        if (view.isAttachedToWindow()) {
            main.post(event);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                main.post(event);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
