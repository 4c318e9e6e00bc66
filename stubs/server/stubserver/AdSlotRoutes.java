// Stand-in server routes for the ad network stand-ins: a slot's fill and price from the data file's "adSlots" table
// (a missing slot or "fill": false is no fill), and the networks' win/loss notices (kept, see /requests);
// a placement's config from the "positions" table, the global ad config from "globalConfig" and the networks' keys
// from "adSourceKeys" (as the text the SDK stores), the preload list and
// the high-eCPM pools from "preload" and "highEcpm"; the server-to-server bids of CSJ (with win and no-ad notice URLs),
// GDT (win and loss notice URLs with __PRICE__, __WINNER__ and __STATUS__ to fill in) and Kuaishou (signed), priced
// from the same table (a slot with a price bids even when it has no fill).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class AdSlotRoutes {
    static void register(StubServer server) {
        server.route("/stub/ad/fill", request -> {
            JSONObject slot = slot(server, StubServer.param(request, "slot"));
            if (slot == null || Boolean.FALSE.equals(slot.getBoolean("fill"))) {
                return StubServer.fail(40020, "no fill");
            }
            return StubServer.ok(slot);
        });
        server.route("/stub/ad/notice", request -> StubServer.ok(null));
        server.route("/api/ad/csj-s2s", request -> {
            String id = StubServer.param(request, "positionId");
            JSONObject slot = slot(server, id);
            if (slot == null || !slot.containsKey("price")) {
                return StubServer.ok(new JSONObject().fluentPut("statusCode", "40020").fluentPut("desc", "no bid"));
            }
            String notice = server.host() + "/stub/ad/notice?network=CSJ&slot=" + id + "&event=";
            return StubServer.ok(new JSONObject().fluentPut("adm", "adm-" + StubServer.param(request, "token"))
                    .fluentPut("price", String.valueOf(slot.getIntValue("price") / 100.0))
                    .fluentPut("winNoticeUrl", java.util.List.of(notice + "win")).fluentPut("lossNoticeUrl", java.util.List.of(notice + "noad")));
        });
        server.route("/api/ad/s2s-bid", request -> {
            String id = StubServer.param(request, "positionId");
            JSONObject slot = slot(server, id);
            if (slot == null || !slot.containsKey("price")) {
                return StubServer.ok(new JSONObject().fluentPut("nbr", "2"));
            }
            String notice = server.host() + "/stub/ad/notice?network=GDT&slot=" + id + "&event=";
            JSONObject bid = new JSONObject().fluentPut("price", slot.getString("price"))
                    .fluentPut("nurl", notice + "win&value=__PRICE__").fluentPut("lurl", notice + "loss&value=__PRICE__+__WINNER__+__STATUS__");
            return StubServer.ok(new JSONObject().fluentPut("token", "token-" + StubServer.param(request, "buyerId"))
                    .fluentPut("seatbid", java.util.List.of(new JSONObject().fluentPut("bid", java.util.List.of(bid)))));
        });
        SignedRoutes.route(server, "/api/ad/ks-bid", (header, data) -> {
            JSONObject slot = slot(server, ((JSONObject) data).getJSONArray("items").getJSONObject(0).getString("value"));
            JSONArray items = new JSONArray();
            if (slot != null && slot.containsKey("price")) {
                items.add(new JSONObject().fluentPut("priceText", slot.getString("price")).fluentPut("priceValue", slot.getString("price")));
            }
            return StubServer.ok(new JSONObject().fluentPut("data", new JSONObject().fluentPut("items", items)));
        });
        for (String[] route : new String[][]{{"/api/ad/preload", "preload"}, {"/api/ad/high-ecpm", "highEcpm"}}) {
            server.route(route[0], request -> server.data.containsKey(route[1]) ? server.data.getJSONObject(route[1]) : new JSONObject());
        }
        server.route("/api/ad/position-config", request -> {
            JSONObject positions = server.data.getJSONObject("positions");
            JSONObject position = positions == null ? null : positions.getJSONObject(StubServer.param(request, "positionId"));
            return position == null ? new JSONObject() : position;
        });
        server.route("/api/ad/global-config", request -> server.data.getJSONObject("globalConfig"));
        server.route("/api/ad/source-keys", request -> StubServer.ok(JSON.toJSONString(server.data.get("adSourceKeys"))));
    }

    private static JSONObject slot(StubServer server, String id) {
        JSONObject slots = server.data.getJSONObject("adSlots");
        return slots == null ? null : slots.getJSONObject(id);
    }
}
