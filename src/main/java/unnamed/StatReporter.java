/*
 * A process-wide reporter that hands named events to a JsonReporter and uploads cached data as a
 * JSON post. submitEvent posts a SubmitStateEvent with state 1 on the EventBus before sending,
 * then state 2 on a response or state 3 on a network error, so subscribers can follow the upload.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责上报统计事件的类。
 */
public class StatReporter {
    public static final String LOG_TAG = CipherUtil.decrypt(
            "");

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile StatReporter instance;

    private Context appContext;

    private JsonReporter apiClient;

    /**
     * 获取 StatReporter 的单例实例。
     *
     * @return StatReporter 的单例实例
     */
    public static StatReporter getInstance(Context context) {
        // Only the first call's context is used; the contexts passed in later calls are ignored.
        if (instance == null) {
            synchronized (StatReporter.class) {
                if (instance == null) {
                    instance = new StatReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * 私有构造函数，防止外部实例化。
     */
    private StatReporter(Context context) {
        // Keeps the application context rather than the one passed in.
        this.appContext = context.getApplicationContext();

        this.apiClient = new JsonReporter(context);
    }
    public void sendEvent(String event, JSONObject eventData){
        apiClient.sendEvent(event, eventData);
    }


    /**
     * 插桩数据
     */
    public void submitEvent(String cacheData) {
        // 通过事件总线发送提交状态
        EventBus.getDefault().post(new SubmitStateEvent(
                1
        ));
        try {
            JSONObject jsonObject = new JSONObject();
            // The cached data goes under a single key. If building the JSON throws, the error is
            // logged, and no state 2 or 3 follows the state 1 already posted.
            jsonObject.put(
                    CipherUtil.decrypt(""),
                    cacheData);
            apiClient.postJson(jsonObject, new NetResponse.ResponseListener<JSONObject>() {
                @Override
                public void onResponse(JSONObject object) {
                    EventBus.getDefault().post(new SubmitStateEvent(
                            2
                    ));

                }
            }, new NetResponse.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    EventBus.getDefault().post(new SubmitStateEvent(
                            3
                    ));
                }
            });
        } catch (JSONException e) {
            Logger.errorException(LOG_TAG, e);
            e.printStackTrace();
        }
    }

}
