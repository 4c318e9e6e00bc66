// Stand-in server: the SDK's signed request protocol (ApiRequest, checked as RequestSigner signs) and the statistics events it keeps.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignedRoutes {
    /** Answers a signed request from its header (device fields) and the data it sent; the reply is {code, data, msg}. */
    public interface Handler {
        JSONObject handle(JSONObject header, Object data) throws Exception;
    }

    static void register(StubServer server) {
        List<Object> events = new CopyOnWriteArrayList<>();
        route(server, "/statistics/events", (header, data) -> {
            for (Object event : ((JSONObject) data).getJSONArray("events")) {
                JSONObject device = new JSONObject(true);
                for (String key : new String[]{"prdId", "appId", "channel", "deviceId", "packageName"}) {
                    device.put(key, header.get(key));
                }
                ((JSONObject) event).put("device", device);
                events.add(event);
            }
            return StubServer.ok(new JSONObject().fluentPut("received", events.size()));
        });
        server.route("/statistics/list", request -> StubServer.ok(events));
    }

    /** A route for ApiRequest: refuses a request whose signature the data file's ak/sk do not give; decodes the body, encodes the reply. */
    public static void route(StubServer server, String path, Handler handler) {
        server.route(path, request -> {
            JSONObject header = JSON.parseObject(request.getJSONObject("headers").getString("Authorization"));
            String refusal = refusal(server.data.getJSONObject("app"), header);
            JSONObject reply = refusal != null ? StubServer.fail(403, refusal)
                    : handler.handle(header, JSON.parseObject(AESUtils.decrypt(request.getString("body"))).get("data"));
            return AESUtils.encrypt(JSON.toJSONString(reply));
        });
    }

    static String refusal(JSONObject app, JSONObject header) throws Exception {
        if (header == null || header.getString(EncodeUtils.SIGN) == null) {
            return "unsigned";
        }
        if (!app.getString("ak").equals(AESUtils.decrypt(header.getString(EncodeUtils.AK)))) {
            return "unknown ak";
        }
        String plain = header.containsKey(EncodeUtils.SIGNATURE) ? header.getString(EncodeUtils.SIGNATURE)
                : AESUtils.decrypt(header.getString(EncodeUtils.SIGNATURE_D));
        Mac mac = Mac.getInstance(EncodeUtils.HMAC_ALGORITHM);
        mac.init(new SecretKeySpec(app.getString("sk").getBytes(StandardCharsets.UTF_8), EncodeUtils.HMAC_ALGORITHM));
        byte[] sign = mac.doFinal((header.getString(EncodeUtils.PRD_ID) + plain + header.getLongValue(EncodeUtils.TIMESTAMP))
                .getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : sign) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString().equals(header.getString(EncodeUtils.SIGN)) ? null : "bad sign";
    }
}
