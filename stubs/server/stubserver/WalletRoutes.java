// Stand-in server routes of coins, withdraw and in-app purchase (signed, through SignedRoutes),
// and the WeChat/Alipay sign-in table (/stub/signin): data from the data file's "wallet". Each user's coins, records and
// orders are kept in memory; orders stay unpaid. The SDK reads each answer under one hidden key, empty here, so every
// payload is sent under "" (and an order's id is its encrypted pay arguments, read under that same key).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmeno.core.encode.AESUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class WalletRoutes {
    static void register(StubServer server) {
        Map<String, Double> coins = new ConcurrentHashMap<>();
        Map<String, List<JSONObject>> records = new ConcurrentHashMap<>();
        Map<String, List<JSONObject>> withdraws = new ConcurrentHashMap<>();
        Map<String, JSONObject> orders = new ConcurrentHashMap<>();
        JSONObject wallet = server.data.getJSONObject("wallet");

        route(server, "/coin/operate", (user, data) -> {
            double amount = data.getDoubleValue("userCreate");
            double change = "deduct".equals(data.getString("operate")) ? -amount : amount;
            double balance = coins.getOrDefault(user, 0d) + change;
            if (amount <= 0 || balance < 0) {
                return StubServer.fail(402, amount <= 0 ? "no coins to operate" : "not enough coins");
            }
            coins.put(user, balance);
            JSONObject record = new JSONObject(data).fluentPut("coin", change).fluentPut("userCoin", balance);
            records.computeIfAbsent(user, u -> new ArrayList<>()).add(record);
            return answer(new JSONObject().fluentPut("coin", change).fluentPut("userCoin", balance));
        });
        route(server, "/coin/list", (user, data) -> answer(records.getOrDefault(user, new ArrayList<>())));
        route(server, "/coin/info", (user, data) -> answer(new JSONObject().fluentPut("userId", user)
                .fluentPut("coin", coins.getOrDefault(user, 0d))));
        route(server, "/coin/configs", (user, data) -> answer(wallet.getJSONArray("configs")));
        route(server, "/coin/config", (user, data) -> {
            for (Object config : wallet.getJSONArray("configs")) {
                if (((JSONObject) config).getString("id").equals(data.getString("page"))) {
                    return answer(config);
                }
            }
            return StubServer.fail(404, "no coin config " + data.getString("page"));
        });
        route(server, "/coin/userData", (user, data) -> StubServer.ok(new JSONObject().fluentPut("userId", user)
                .fluentPut("coin", coins.getOrDefault(user, 0d)).fluentPut("records", records.getOrDefault(user, new ArrayList<>()).size())
                .fluentPut("withdraws", withdraws.getOrDefault(user, new ArrayList<>()).size())));
        route(server, "/withdraw/page", (user, data) -> answer(wallet.getJSONArray("withdrawPage")));
        route(server, "/withdraw/records", (user, data) -> answer(withdraws.getOrDefault(user, new ArrayList<>())));
        route(server, "/withdraw/apply", (user, data) -> {
            double amount = Double.parseDouble(data.getString("record"));
            double balance = coins.getOrDefault(user, 0d) - amount;
            if (amount <= 0 || balance < 0) {
                return StubServer.fail(402, "not enough coins");
            }
            coins.put(user, balance);
            withdraws.computeIfAbsent(user, u -> new ArrayList<>()).add(new JSONObject(data).fluentPut("userCoin", balance));
            return StubServer.ok(new JSONObject().fluentPut("", 0).fluentPut("userCoin", balance));
        });

        SignedRoutes.route(server, "/innerbuy/commodities", (header, data) -> answer(wallet.getJSONArray("commodities")));
        route(server, "/innerbuy/orders", (user, data) -> {
            JSONArray found = new JSONArray();
            orders.values().stream().filter(order -> user.equals(order.getString("userId"))).forEach(found::add);
            return answer(found);
        });
        SignedRoutes.Handler order = (header, data) -> {
            JSONObject request = (JSONObject) data;
            JSONObject commodity = null;
            for (Object each : wallet.getJSONArray("commodities")) {
                if (((JSONObject) each).getString("commodityId").equals(request.getString("commodityId"))) {
                    commodity = (JSONObject) each;
                }
            }
            if (commodity == null) {
                return StubServer.fail(404, "no commodity " + request.getString("commodityId"));
            }
            int num = Math.max(1, request.getIntValue("num"));
            JSONObject payArgs = new JSONObject(true).fluentPut("orderNo", "order-" + (orders.size() + 1))
                    .fluentPut("amount", commodity.getDoubleValue("price") * num).fluentPut("payType", request.getIntValue("payType"));
            String orderId = AESUtils.encrypt(payArgs.toJSONString());
            orders.put(orderId, new JSONObject(true).fluentPut("orderId", orderId).fluentPut("commodityId", commodity.getString("commodityId"))
                    .fluentPut("num", num).fluentPut("paid", false).fluentPut("userId", request.getString("userId")));
            return answer(orderId);
        };
        SignedRoutes.route(server, "/innerbuy/order", order);
        SignedRoutes.route(server, "/innerbuy/subscribe", order);
        SignedRoutes.route(server, "/innerbuy/status", (header, data) -> {
            JSONObject found = orders.get(((JSONObject) data).getString("orderId"));
            return found == null ? StubServer.fail(404, "no order") : StubServer.ok(found);
        });

        server.route("/stub/signin", request -> StubServer.ok(wallet.getJSONObject("signIn")
                .getJSONObject(request.getString("query").replaceFirst("^provider=", ""))));
    }

    interface UserHandler {
        JSONObject handle(String userId, JSONObject data) throws Exception;
    }

    /** A signed route for a logged-in user: refuses a request without the user id that the login gives. */
    private static void route(StubServer server, String path, UserHandler handler) {
        SignedRoutes.route(server, path, (header, data) -> {
            String user = ((JSONObject) data).getString("userId");
            return user != null ? handler.handle(user, (JSONObject) data) : StubServer.fail(401, "not logged in");
        });
    }

    private static JSONObject answer(Object payload) {
        return StubServer.ok(new JSONObject().fluentPut("", payload));
    }
}
