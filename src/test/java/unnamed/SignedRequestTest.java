/*
 * Sends a signed ApiRequest to the host's statistics/events endpoint and checks the server's
 * answer. A correctly signed request must get a JSONObject back. Once the config's sk is changed,
 * the server must refuse with a StarbabaServerError carrying 403 and "bad sign".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {
    /**
     * This holds whichever the listeners deliver, the data or the error. null means no answer has
     * arrived yet.
     */
    private final Object[] reply = new Object[1];

    private void send(JSONObject body) throws Exception {
        // reply is reset first, so polling waits for this request's answer and not the previous
        // one.
        reply[0] = null;
        ApiRequest.newBuilder(RuntimeEnvironment.getApplication())
                .setUrl(DeviceInfo.joinUrl(DeviceInfo.getHost(), "statistics", "events")).setBody(body)
                .setSuccessListener(data -> reply[0] = data).setErrorListener(error -> reply[0] = error)
                .build().sendRequest();
        // The loop sleeps and idles the paused main looper so listener callbacks can run. It stops
        // after 500 rounds, about ten seconds.
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void serverAcceptsASignedRequestAndRefusesAWrongSign() throws Exception {
        TestSdk.init();
        send(new JSONObject().put("events", new JSONArray().put(new JSONObject().put("event", "launch"))));
        assertTrue(reply[0] instanceof JSONObject);

        // The request signature depends on the sk, so a different value must make the server
        // reject the next request.
        AdSdkManager.getConfig().setSk("not-the-server's");
        send(new JSONObject().put("events", new JSONArray()));
        assertEquals(403, ((StarbabaServerError) reply[0]).getErrorCode());
        assertEquals("bad sign", ((VolleyError) reply[0]).getMessage());
    }
}
