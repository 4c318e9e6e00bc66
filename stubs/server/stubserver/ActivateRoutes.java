// Stand-in server: device activation and prejudge (a device's channel and attribution from the data file), report codes, login by device, the activator check (when the data file has one).
package stubserver;

import com.alibaba.fastjson.JSONObject;

class ActivateRoutes {
    static void register(StubServer server) {
        SignedRoutes.route(server, "/api/device/activate", (header, data) -> StubServer.ok(attribution(server, header)));
        SignedRoutes.route(server, "/api/device/prejudge", (header, data) -> StubServer.ok(attribution(server, header)));
        SignedRoutes.route(server, "/api/device/report-code", (header, data) -> StubServer.ok(data));
        SignedRoutes.route(server, "/api/user/login-by-device", (header, data) ->
                StubServer.ok(new JSONObject().fluentPut("userId", "device-" + header.getString("deviceId"))));
        if (server.data.containsKey("activator")) {
            server.route("/api/device/activator", request -> StubServer.ok(server.data.get("activator")));
        }
    }

    /** The data file's entry for the device id of the request, else its default entry. */
    static JSONObject attribution(StubServer server, JSONObject header) {
        JSONObject activation = server.data.getJSONObject("activation");
        JSONObject device = activation.getJSONObject("devices").getJSONObject(String.valueOf(header.getString("deviceId")));
        return device != null ? device : activation.getJSONObject("default");
    }
}
