/*
 * Feeds Volley NetworkResponses straight into request classes' parseNetworkResponse, with no
 * RequestQueue. Each body is JSON encoded with EncodeUtils. A reply with code 0 must yield its
 * data field. Any other code must yield a StarbabaServerError that carries the code and msg.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {
    private static NetworkResponse reply(String json) {
        // The reply is encoded the same way the requests decode it, so parsing sees a body shaped
        // like the server's.
        return new NetworkResponse(EncodeUtils.encode(json).getBytes());
    }

    @Test
    public void jsonArrayReplyReachesSuccessListener() {
        JSONArray[] got = new JSONArray[1];
        JsonArrayNetRequest.SignedJsonRequest request = new JsonArrayNetRequest.SignedJsonRequest(1, "http://127.0.0.1/",
                new JSONObject(), "{}", r -> got[0] = r, e -> fail(e.toString()), 0);
        Response<String> response = request.parseNetworkResponse(reply("{\"code\":0,\"data\":[1,2],\"msg\":\"\"}"));
        // deliverResponse is called by hand because no queue runs. It passes the parsed data to
        // the success listener, here as a JSONArray of length 2.
        request.deliverResponse(response.result);
        assertEquals(2, got[0].length());
    }

    @Test
    public void otherCodeBecomesServerError() {
        EncryptedJsonRequest request = new EncryptedJsonRequest(1, "http://127.0.0.1/", new JSONObject(), "{}", r -> fail(), e -> fail());
        StarbabaServerError error = (StarbabaServerError) request.parseNetworkResponse(reply("{\"code\":403,\"msg\":\"bad sign\"}")).error;
        assertEquals(403, error.getErrorCode());
        assertEquals("bad sign", error.getMessage());
        // With code 0, the result is the data object alone, without code or msg.
        assertEquals("{\"n\":1}", request.parseNetworkResponse(reply("{\"code\":0,\"data\":{\"n\":1}}")).result.toString());
    }
}
