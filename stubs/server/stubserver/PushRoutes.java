// Stand-in server route of the base library's push API: takes an uploaded client id (/push/clientId) and answers it.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class PushRoutes {
    static void register(StubServer server) {
        server.route("/push/clientId", request -> {
            JSONObject upload = JSON.parseObject(request.getString("body"));
            return upload == null || upload.getString("clientId") == null ? StubServer.fail(400, "no clientId")
                    : StubServer.ok(upload.getString("clientId"));
        });
    }
}
