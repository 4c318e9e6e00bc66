// Stand-in server routes of the maker's account API: Taobao login and association (/account/taobao/login, /associate)
// answer the login result of a Taobao user id in the data file's "taobaoUsers"; an unknown id is refused.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class AccountRoutes {
    static void register(StubServer server) {
        for (String action : new String[]{"login", "associate"}) {
            server.route("/account/taobao/" + action, request -> {
                String userId = JSON.parseObject(request.getString("body")).getString("userId");
                JSONObject user = server.data.getJSONObject("taobaoUsers").getJSONObject(String.valueOf(userId));
                return user == null ? StubServer.fail(401, "unknown Taobao user " + userId) : StubServer.ok(user);
            });
        }
    }
}
