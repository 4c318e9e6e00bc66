/*
 * Opens an in-app web page from a JSON launch command. doLaunchSelf parses the config and acts
 * only when its action equals ACTION_WEB and it has a data object. It then copies many optional
 * fields of that object into Intent extras, adds the url with a scene and ad path appended, picks
 * one of two web activities by the style field and starts it. A command that does not match, or
 * any exception during parsing or launch, gives false, and the exception is printed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONObject;

/**
 * 网页启动处理器
 */
public class WebLaunchHandler extends LaunchHandler {
    public static final String ACTION_WEB = "web";
    public static final String KEY_STYLE = "style";
    public static final String KEY_URL = "url";
    /** A web launch command is this head, the page's url and the tail. */
    public static final String PAGE_HEAD = "{\"" + KEY_ACTION + "\":\"" + ACTION_WEB + "\",\"" + KEY_DATA + "\":{\"" + KEY_URL + "\":\"";
    public static final String PAGE_TAIL = "\"}}";

    /**
     * 根据json配置启动网页
     * @param context
     * @param config json配置
     * @return 是否已启动
     */
    @Override
    public boolean doLaunchSelf(Context context, String config) {
        try {
            // A malformed config throws JSONException here, which the catch turns into a false
            // result.
            JSONObject jsonObject = new JSONObject(config);
            // Each key joins an EncodedStrings.decode result to the key constant. Missing entries
            // read as an empty string or null instead of throwing.
            String action = jsonObject.optString(EncodedStrings.decode("") + KEY_ACTION);
            JSONObject dataObj = jsonObject.optJSONObject(EncodedStrings.decode("") + KEY_DATA);
            if (!TextUtils.isEmpty(action) && action.equals(EncodedStrings.decode("") + ACTION_WEB)
                    && dataObj != null) {
                // optInt gives 0 when the style is absent or not a number, which leads to the
                // default activity below.
                int style = dataObj.optInt(EncodedStrings.decode("") + KEY_STYLE);
                Intent intent = new Intent();
                intent.putExtra(EncodedStrings.decode(""), style);
                intent.putExtra(EncodedStrings.decode(""), dataObj.optString(EncodedStrings.decode("")));
                String url = dataObj.optString(EncodedStrings.decode("") + KEY_URL);
                intent.putExtra(EncodedStrings.decode("") + CommonWebViewActivity.EXTRA_URL, url);
                // Each optBoolean carries its own default for an absent key, true for some extras
                // and false for others. Changing a default changes the extra sent whenever the
                // config omits that field.
                intent.putExtra(EncodedStrings.decode(""), dataObj.optBoolean(EncodedStrings.decode(""), true));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optBoolean(EncodedStrings.decode(""), false));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optBoolean(EncodedStrings.decode(""), false));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optString(EncodedStrings.decode("")));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optBoolean(EncodedStrings.decode(""), false));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optBoolean(EncodedStrings.decode(""), false));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optBoolean(EncodedStrings.decode(""), false));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optBoolean(EncodedStrings.decode(""), true));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optString(EncodedStrings.decode("")));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optBoolean(EncodedStrings.decode(""), false));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optString(EncodedStrings.decode("")));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optString(EncodedStrings.decode("")));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optString(EncodedStrings.decode("")));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optString(EncodedStrings.decode("")));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optString(EncodedStrings.decode("")));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optString(EncodedStrings.decode("")));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optBoolean(EncodedStrings.decode(""), true));
                intent.putExtra(EncodedStrings.decode(""), dataObj.optBoolean(EncodedStrings.decode(""), true));
                String sceneCode = dataObj.optString(EncodedStrings.decode(""));
                String adCode = dataObj.optString(EncodedStrings.decode(""));
                intent.putExtra(EncodedStrings.decode(""), sceneCode);
                intent.putExtra(EncodedStrings.decode(""), adCode);
                // The scene and ad codes are passed as extras and also appended to the url through
                // UrlHelper; the url without them is passed separately as well.
                String pathUrl = UrlHelper.appendSceneAdPath(url, new SceneAdPath(sceneCode, adCode));
                intent.putExtra(EncodedStrings.decode(""), pathUrl);
                // This flag is needed because the context may not be an Activity, and a
                // non-Activity context can only start an activity into a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Without a default, optBoolean yields false for an absent key.
                intent.putExtra(EncodedStrings.decode(""), dataObj.optBoolean(EncodedStrings.decode("")));

                LaunchHelper.putObjectExtra(intent, dataObj);
                LaunchHelper.putStringExtras(intent, EncodedStrings.decode(""), url);
                // Style 1 selects CommonWebViewStyle1Activity and sets two extra flags to false.
                // Any other style, including 0 for a missing field, opens CommonWebViewActivity.
                if (style == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(EncodedStrings.decode(""), false);
                    intent.putExtra(EncodedStrings.decode(""), false);
                } else {
                    dataObj.optString(EncodedStrings.decode(""));
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                // If no activity matches the intent, startActivity throws and the method returns
                // false through the catch.
                context.startActivity(intent);
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
