// Stand-in for the Youzan shop SDK's login and logout: a login answers from the stand-in server's sign-in table
// (/stub/signin?provider=youzan; resultCode 0 logs in) and keeps the shop user; a logout hands back that user, or fails with none.
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.starbaba.base.data.LoadDataCallback;
import com.starbaba.base.data.Task;

public class YouzanLoginTask {
    private static JSONObject shopUser;

    public void beginTask(Task task, LoadDataCallback callback) {
        if ("youzan_logout".equals(task.getLoadingType())) {
            JSONObject user = shopUser;
            shopUser = null;
            if (user == null) {
                callback.onLoadingFailed("not logged in to the Youzan shop");
            } else {
                callback.onLoadingSuccess(user);
            }
            return;
        }
        WeChatServiceImpl.signIn("youzan", answer -> {
            JSONObject user = JSON.parseObject(answer);
            if (user != null && user.getIntValue("resultCode") == 0) {
                shopUser = user;
                callback.onLoadingSuccess(user);
            } else {
                callback.onLoadingFailed("Youzan login refused");
            }
        });
    }
}
