// Stand-in server routes for the ad network stand-ins: a slot's fill and price from the data file's "adSlots" table
// (a missing slot or "fill": false is no fill), and the networks' win/loss notices (kept, see /requests);
// a placement's config from the "positions" table, the global ad config from "globalConfig" and the networks' keys
// from "adSourceKeys" (as the text the SDK stores).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class AdSlotRoutes {
    static void register(StubServer server) {
        server.route("/stub/ad/fill", request -> {
            JSONObject slots = server.data.getJSONObject("adSlots");
            JSONObject slot = slots == null ? null : slots.getJSONObject(StubServer.param(request, "slot"));
            if (slot == null || Boolean.FALSE.equals(slot.getBoolean("fill"))) {
                return StubServer.fail(40020, "no fill");
            }
            return StubServer.ok(slot);
        });
        server.route("/stub/ad/notice", request -> StubServer.ok(null));
        server.route("/api/ad/position-config", request -> {
            JSONObject positions = server.data.getJSONObject("positions");
            JSONObject position = positions == null ? null : positions.getJSONObject(StubServer.param(request, "positionId"));
            return position == null ? new JSONObject() : position;
        });
        server.route("/api/ad/global-config", request -> server.data.getJSONObject("globalConfig"));
        server.route("/api/ad/source-keys", request -> StubServer.ok(JSON.toJSONString(server.data.get("adSourceKeys"))));
    }
}
