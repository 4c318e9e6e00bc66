/*
 * Handles a launch request passed as a JSON string. launch first applies optional extension
 * fields: a custom parameter, a pending statistics extra, and optionally starting the configured
 * activity. It then offers the raw string to two reflectively found static handlers in turn.
 * HandleDoLaunch runs when neither reports it handled. The other helpers put extras on intents and
 * build a payload with action and data fields.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.launch.HandleDoLaunch;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchHelper {

    /**
     * Resolved once in the static initializer and left null if the class or method is absent,
     * which launch treats as not handled.
     */
    private static Method hostLaunchMethod;
    private static Method fallbackLaunchMethod;

    static {
        try {
            Class<?> clazz = Class.forName(CipherUtil.decrypt(""));
            hostLaunchMethod = clazz.getMethod(CipherUtil.decrypt(""), Context.class, String.class);
        } catch (Exception e) {

        }

        try {
            Class<?> clazz = Class.forName(CipherUtil.decrypt(""));
            fallbackLaunchMethod = clazz.getMethod(CipherUtil.decrypt(""), Context.class, String.class);
        } catch (Exception e) {
        }
    }

    public static void putObjectExtra(Intent intent, JSONObject params) {
        if (intent != null && params != null) {
            // optString returns an empty string for a missing field, so the extra is put whenever
            // intent and params are non-null.
            String json = params.optString(CipherUtil.decrypt(""));
            intent.putExtra(CipherUtil.decrypt(""), json);
        }
    }

    public static void putStringExtras(Intent intent, String requestId, String name) {
        // name is only added when requestId is present.
        if (intent != null && !TextUtils.isEmpty(requestId)) {
            intent.putExtra(CipherUtil.decrypt(""), requestId);
            if (!TextUtils.isEmpty(name)) {
                intent.putExtra(CipherUtil.decrypt(""), name);
            }
        }
    }

    public static void launch(final Context context, String jsonParams) {

        // Parse failures are swallowed, and dispatch below still runs with the raw string.
        try {
            // 处理附加参数
            JSONObject params = new JSONObject(jsonParams);

            JSONObject ext = params.optJSONObject(CipherUtil.decrypt(""));
            if (ext != null) {
                // 动态设置自定义信息
                String custom = ext.optString(CipherUtil.decrypt(""));
                if (!TextUtils.isEmpty(custom)) {
                    AdSdkManager.setCustomParam(custom);
                }
                String extra = ext.optString(CipherUtil.decrypt(""));
                // 记录下extra信息
                StatisticsManager.setPendingExtra(extra);


                // 按参数拉起配置的Activity
                if (ext.optBoolean(CipherUtil.decrypt(""), false)) {
                    if (AdSdkManager.getConfig() != null && AdSdkManager.getConfig().getActivityClass() != null) {
                        Intent intent = new Intent(context, AdSdkManager.getConfig().getActivityClass());
                        // NEW_TASK lets the activity start from a context that is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }



        } catch (Exception e) {

        }

        boolean processed = false;
        try {
            if (hostLaunchMethod != null) {
                // A false result, a thrown exception or a null Boolean that fails unboxing leaves
                // processed false, so the next handler gets the request.
                processed = (Boolean) hostLaunchMethod.invoke(null, context, jsonParams);
            }
        } catch (Exception e) {

        }

        if (!processed) {
            try {
                if (fallbackLaunchMethod != null) {
                    processed = (Boolean) fallbackLaunchMethod.invoke(null, context, jsonParams);
                }
            } catch (Exception e) {

            }
        }


        // 未被处理时走默认处理
        if (!processed) {
            HandleDoLaunch.launch(context, jsonParams);
        }


    }


    /**
     * 构造统一的参数数据
     */
    public static String buildPayload(String name, String payload) {
        // If payload is not valid JSON, the error is printed and the string holds only the action
        // field.
        JSONObject object = new JSONObject();
        try {
            object.put(CipherUtil.decrypt("") + LaunchHandler.KEY_ACTION, name);
            object.put(CipherUtil.decrypt("") + LaunchHandler.KEY_DATA, new JSONObject(payload));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
