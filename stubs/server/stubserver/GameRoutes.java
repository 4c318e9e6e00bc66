// Stand-in server routes of the game account (anti-addiction) login: accounts from the data file's "gameAccounts".
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

class GameRoutes {
    static void register(StubServer server) {
        server.route("/game/account/login", request -> {
            JSONObject login = JSON.parseObject(request.getString("body"));
            JSONObject account = server.data.getJSONObject("gameAccounts").getJSONObject(login.getString("account"));
            if (account == null || !(account.getString("password").equals(login.getString("password"))
                    || account.getString("ticket").equals(login.getString("ticket")))) {
                return StubServer.fail(401, "wrong account, password or ticket");
            }
            JSONObject answer = new JSONObject(true);
            answer.put("deviceId", account.getString("deviceId"));
            answer.put("isAdult", account.getIntValue("isAdult"));
            answer.put("juvenilesPlayGameMaxHour", account.getFloatValue("juvenilesPlayGameMaxHour"));
            answer.put("token", UUID.randomUUID().toString());
            return StubServer.ok(answer);
        });
    }
}
