// Stand-in server routes of the promote service (signed): the data file's "promote" lists the types on offer;
// the types each device dismissed are kept in memory and no longer offered to it.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class PromoteRoutes {
    static void register(StubServer server) {
        Set<String> dismissed = ConcurrentHashMap.newKeySet();
        SignedRoutes.route(server, "/promote/request", (header, data) -> {
            int type = ((JSONObject) data).getIntValue("type");
            return server.data.getJSONObject("promote").getJSONArray("types").contains(type)
                    && !dismissed.contains(header.getString("deviceId") + "/" + type)
                    ? StubServer.ok(new JSONObject().fluentPut("type", type)) : StubServer.fail(404, "no promotion of type " + type);
        });
        SignedRoutes.route(server, "/promote/dismiss", (header, data) -> {
            dismissed.add(header.getString("deviceId") + "/" + ((JSONObject) data).getIntValue("type"));
            return StubServer.ok(null);
        });
    }
}
