/*
 * Opens the withdraw screen through ISupportService when the config JSON's action field matches
 * the withdraw action, and reports whether it handled the launch.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

public class WithdrawLaunchHandler extends LaunchHandler {
    public static final String ACTION_WITHDRAW = "withdraw";

    @Override
    public boolean doLaunchSelf(Context context, String config) {
        // Malformed JSON or any other exception ends in false, the same as a missing or different
        // action.
        try {
            JSONObject jo = new JSONObject(config);
            String value = jo.optString(CipherUtil.decrypt("") + KEY_ACTION);
            if (!TextUtils.isEmpty(value) && value.equals(CipherUtil.decrypt("") + ACTION_WITHDRAW)){
                ServiceLocator.getService(ISupportService.class).launchWithdrawActivity(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
