// Stand-in server routes that every area shares: health and the list of requests received.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class BaseRoutes {
    static void register(StubServer server) {
        server.route("/health", request -> StubServer.ok(new ArrayList<>(server.data.keySet())));
        server.route("/requests", request -> {
            String path = request.getString("query") == null ? "" : request.getString("query").replaceFirst("^path=", "");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject seen : server.requests) {
                if (seen.getString("path").startsWith(path) && seen != request) {
                    found.add(seen);
                }
            }
            return StubServer.ok(found);
        });
    }
}
