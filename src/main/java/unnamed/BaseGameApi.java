/*
 * Posts a JSON string to the host plus path through one OkHttp client shared by every instance. It
 * parses the reply's data as T and calls back on the main thread. Code 0 is a success; any other
 * code, or a network failure, goes to onFail with the message.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 游戏接口：POST json 到服务器，应答 {code, msg, data} 的 data 解析为 T 后在主线程回调
 */
public abstract class BaseGameApi<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @SuppressWarnings("unchecked")
    private final Class<T> type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    protected void request(Context context, String path, String json, AdDataCallback<T> callback) {
        Request request = new Request.Builder().url(DeviceInfo.getHost() + path)
                .post(RequestBody.create(json, JSON_TYPE)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFail(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsing happens on OkHttp's thread; only the callback is moved to the main
                // thread.
                JSONObject reply = JSON.parseObject(response.body().string());
                mainHandler.post(() -> {
                    // fastjson's getIntValue gives 0 for a missing code, so a reply without one
                    // counts as a success.
                    if (reply.getIntValue("code") == 0) {
                        callback.onSuccess(reply.getObject("data", type));
                    } else {
                        callback.onFail(reply.getString("msg"));
                    }
                });
            }
        });
    }
}
